package tr.s42.inventorysearch.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class InventoryConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("inventorysearch.json").toFile();

    /**
     * This runs before DIRTY's initializer, so a DIRTY set by a save during this first load is
     * reset to false.
     */
    private static InventoryConfig CONFIG = loadConfig();
    // Flag set when config is updated (e.g., new file saved). Consumers can poll this.
    private static volatile boolean DIRTY = false;

    public static InventoryConfig getConfig() {
        return CONFIG;
    }

    /**
     * Returns whether config was changed since last check. If changed, clears the flag and returns true.
     */
    public static boolean takeAndClearDirty() {
        boolean was = DIRTY;
        DIRTY = false;
        return was;
    }

    public static InventoryConfig loadConfig() {
        try {
            // A missing file is written with defaults, which also become CONFIG.
            if (!CONFIG_FILE.exists()) {
                InventoryConfig def = new InventoryConfig();
                saveConfig(def);
                // saveConfig sets DIRTY
                return def;
            }
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                JsonElement elem = JsonParser.parseReader(reader);
                // A file holding anything but a JSON object yields defaults without assigning
                // CONFIG or rewriting the file.
                if (elem == null || !elem.isJsonObject()) return new InventoryConfig();
                JsonObject obj = elem.getAsJsonObject();

                // Convert a hex color string (optionally prefixed with '#') to an RGB integer
                if (obj.has("color") && obj.get("color").isJsonPrimitive() && obj.get("color").getAsJsonPrimitive().isString()) {
                    String hex = obj.get("color").getAsString();
                    try {
                        String h = hex.trim();
                        if (h.startsWith("#")) h = h.substring(1);
                        // "#FFAA00" parses to 0xFFAA00 (16755200). The mask keeps 24 bits, so "-1"
                        // becomes 0xFFFFFF and the ARGB "80FFAA00" becomes 0xFFAA00.
                        int rgb = (int) (Long.parseLong(h, 16) & 0xFFFFFF);
                        obj.remove("color");
                        obj.addProperty("color", rgb);
                    } catch (NumberFormatException ignored) {
                        // not hex: dropped, so the default color stays
                        obj.remove("color");
                    }
                }

                // Normalize default sort casing to enum value if necessary
                if (obj.has("defaultSort") && obj.get("defaultSort").isJsonPrimitive() && obj.get("defaultSort").getAsJsonPrimitive().isString()) {
                    // " name " or "Relevance" become NAME or RELEVANCE. Unknown names are dropped,
                    // so the default sort stays.
                    String sort = obj.get("defaultSort").getAsString().trim().toUpperCase();
                    try {
                        InventoryConfig.SortType st = InventoryConfig.SortType.valueOf(sort);
                        obj.remove("defaultSort");
                        obj.addProperty("defaultSort", st.name());
                    } catch (IllegalArgumentException e) {
                        obj.remove("defaultSort");
                    }
                }

                // A searchKey entry is dropped before mapping; the key binding is not read from
                // this file.
                if (obj.has("searchKey")) {
                    obj.remove("searchKey");
                }
                InventoryConfig cfg = GSON.fromJson(obj, InventoryConfig.class);
                if (cfg == null) cfg = new InventoryConfig();
                CONFIG = cfg;
                return cfg;
            }
        } catch (IOException | JsonParseException e) {
            // A read error or malformed JSON yields defaults. This method leaves CONFIG unchanged
            // and writes nothing.
            e.printStackTrace();
            // on error, return default and don't set DIRTY (no cfg saved)
            return new InventoryConfig();
        }
    }

    /**
     * Writes the shared CONFIG object, which the settings screen edits in place.
     */
    public static void saveConfig() {
        saveConfig(CONFIG);
    }

    // Save given config to disk. This will update CONFIG and set DIRTY = true on success.
    public static void saveConfig(InventoryConfig cfg) {
        try {
            // Creates the config directory on the first save.
            if (!CONFIG_FILE.getParentFile().exists()) CONFIG_FILE.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(cfg, writer);
            }
            // update CONFIG and mark dirty
            CONFIG = cfg;
            DIRTY = true;
        } catch (IOException e) {
            // On a write failure, CONFIG and DIRTY keep their previous values.
            e.printStackTrace();
        }
    }
}
