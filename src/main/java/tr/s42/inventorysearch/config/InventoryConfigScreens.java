/*
 * Builds a Cloth Config screen whose four entries edit the live InventoryConfig returned by
 * InventoryConfigManager.getConfig(). Each save consumer writes straight into that shared object,
 * and the saving runnable then calls saveConfig(), which writes CONFIG to disk. As a result, saved
 * values reach the tick callback and the search screen without any reload.
 */
package tr.s42.inventorysearch.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class InventoryConfigScreens {

    public static class_437 createConfigScreen(class_437 parent) {
        // getConfig returns the CONFIG field itself, so the save consumers mutate exactly the
        // object that the no-argument saveConfig writes out.
        InventoryConfig cfg = InventoryConfigManager.getConfig();

        // The parent passed in is the screen the builder returns to, so the caller's screen comes
        // back after editing.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("inventorysearch.config.title"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Every entry sits in this one category; the defaults given below repeat the
        // InventoryConfig initialisers (50, RELEVANCE, 0xFFFF00), and the toggle has none.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("inventorysearch.config.category.general"));

        // Max results
        general.addEntry(entryBuilder.startIntField(
                        class_2561.method_43471("inventorysearch.config.max_results"), cfg.maxResults)
                .setDefaultValue(50)
                .setSaveConsumer(newVal -> cfg.maxResults = newVal)
                .build());

        // Enable search
        general.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("inventorysearch.config.enable_search"), cfg.enableSearch)
                .setSaveConsumer(newVal -> cfg.enableSearch = newVal)
                .build());

        // Default sort (enum selector with translatable labels)
        general.addEntry(entryBuilder.startEnumSelector(
                        class_2561.method_43471("inventorysearch.config.default_sort"), InventoryConfig.SortType.class, cfg.defaultSort)
                .setDefaultValue(InventoryConfig.SortType.RELEVANCE)
                .setEnumNameProvider(sort -> class_2561.method_43471("inventorysearch.sort." + sort.name().toLowerCase()))
                .setSaveConsumer(newVal -> cfg.defaultSort = newVal)
                .build());

        // Highlight color
        general.addEntry(entryBuilder.startColorField(
                        class_2561.method_43471("inventorysearch.config.search_color"), cfg.color)
                .setDefaultValue(0xFFFF00)
                .setSaveConsumer(newVal -> cfg.color = newVal)
                .build());

        // Save on save button via ConfigBuilder savingRunnable to persist the whole config
        builder.setSavingRunnable(InventoryConfigManager::saveConfig);

        // Nothing is written to disk here; writing happens only when Cloth Config runs the saving
        // runnable.
        return builder.build();
    }

}
