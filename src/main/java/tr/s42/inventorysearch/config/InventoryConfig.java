package tr.s42.inventorysearch.config;

/**
 * Gson maps JSON keys to these fields by name. Keys missing from the file keep these initial
 * values.
 */
public class InventoryConfig {

    public int maxResults = 50;
    public boolean enableSearch = true;
    public SortType defaultSort = SortType.RELEVANCE;
    // Highlight color for selected item (RGB integer)
    public int color =  0xFFFF00; // default yellow (RGB)


    public enum SortType {
        RELEVANCE,
        NAME,
        AMOUNT,
        MOD
    }
}
