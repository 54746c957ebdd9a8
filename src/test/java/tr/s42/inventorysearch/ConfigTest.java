/*
 * Checks the mod's settings by two routes: JSON written straight into config/inventorysearch.json
 * and read back through InventoryConfigManager.loadConfig, and the ModMenu settings screen driven
 * by typed keys through Host. Each test ends by saving a new InventoryConfig, so the next one
 * starts from the defaults, which the assertions take to include maxResults 50. The screen tests
 * open the settings over a chest screen and read the client's current screen to see where Enter or
 * Escape leads.
 */
package tr.s42.inventorysearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tr.s42.inventorysearch.config.InventoryConfig;
import tr.s42.inventorysearch.config.InventoryConfigManager;

class ConfigTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("inventorysearch.json");
    /**
     * Host.start starts the client only on its first call, so every test class shares one client.
     */
    private final class_310 client = Host.start();

    @AfterEach
    void defaults() {
        InventoryConfigManager.saveConfig(new InventoryConfig());
    }

    @Test
    void fileIsReadWrittenAndReportedOnce() throws Exception {
        Files.createDirectories(file.getParent());
        // An eight-digit value is expected to lose its leading 80 and keep only the low 24 bits,
        // 0xFFAA00.
        Files.writeString(file, "{\"color\": \"80FFAA00\"}");
        assertEquals(0xFFAA00, InventoryConfigManager.loadConfig().color);
        // A colour that does not parse must not spoil the rest of the file: maxResults 20 is still
        // read.
        Files.writeString(file, "{\"color\": \"yellow\", \"maxResults\": 20}");
        assertEquals(20, InventoryConfigManager.loadConfig().maxResults);
        // The '#' form parses as well, and the padded " name " is expected to be trimmed and
        // matched without regard to case to SortType.NAME.
        Files.writeString(file, "{\"color\": \"#FFAA00\", \"defaultSort\": \" name \", \"maxResults\": 20, \"searchKey\": \"key.keyboard.s\"}");
        InventoryConfig cfg = InventoryConfigManager.loadConfig();
        assertEquals(0xFFAA00, cfg.color);
        assertEquals(InventoryConfig.SortType.NAME, cfg.defaultSort);
        assertEquals(20, cfg.maxResults);

        // An array instead of an object, like the truncated object after it, is expected to give
        // the default maxResults of 50.
        Files.writeString(file, "[1,2]");
        assertEquals(50, InventoryConfigManager.loadConfig().maxResults);
        Files.writeString(file, "{\"maxResults\": 20,");
        assertEquals(50, InventoryConfigManager.loadConfig().maxResults);
        // Failed loads do not replace the current config: getConfig still returns the object from
        // the last good load.
        assertSame(cfg, InventoryConfigManager.getConfig());

        // With no file at all, loading gives defaults and writes them, so the file exists again.
        Files.delete(file);
        assertEquals(50, InventoryConfigManager.loadConfig().maxResults);
        assertTrue(Files.readString(file).contains("\"maxResults\": 50"));

        // Clearing the dirty flag first means the true read afterwards can only come from this
        // saveConfig call, and the flag reads false once taken.
        InventoryConfigManager.takeAndClearDirty();
        InventoryConfigManager.getConfig().maxResults = 7;
        InventoryConfigManager.saveConfig();
        assertTrue(Files.readString(file).contains("\"maxResults\": 7"));
        assertTrue(InventoryConfigManager.takeAndClearDirty());
        assertFalse(InventoryConfigManager.takeAndClearDirty());
    }

    private class_437 settings(class_437 parent) {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        class_437 screen = modMenu.getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        return screen;
    }

    private static void retype(class_437 screen, String text) {
        // Twelve backspaces empty the focused field only while its text is at most twelve
        // characters long.
        for (int i = 0; i < 12; i++) Host.key(screen, GLFW_KEY_BACKSPACE, 0);
        Host.type(screen, text);
    }

    @Test
    void settingsScreenSavesTypedValuesAndReturns() throws Exception {
        class_437 container = Host.container("Diamond");
        class_437 screen = settings(container);
        assertTrue(Host.frame(screen).contains("Relevance"));
        // Tab steps through the rows in the order the assertions below expect: max results, enable
        // search, default sort, colour.
        retype(screen, "20");
        Host.key(screen, GLFW_KEY_TAB, 0);
        retype(screen, "false");
        Host.key(screen, GLFW_KEY_TAB, 0);
        retype(screen, "NAME");
        Host.key(screen, GLFW_KEY_TAB, 0);
        retype(screen, "#FFAA00");
        assertTrue(Host.frame(screen).contains("Name"));
        Host.key(screen, GLFW_KEY_ENTER, 0);

        InventoryConfig cfg = InventoryConfigManager.getConfig();
        assertEquals(20, cfg.maxResults);
        assertFalse(cfg.enableSearch);
        assertEquals(InventoryConfig.SortType.NAME, cfg.defaultSort);
        assertEquals(0xFFAA00, cfg.color);
        // The colour is written back as a decimal number: 0xFFAA00 is 16755200.
        assertTrue(Files.readString(file).contains("\"color\": 16755200"));
        assertSame(container, client.field_1755);
    }

    @Test
    void settingsScreenSavesNothingOnABadValueOrEscape() throws Exception {
        class_437 container = Host.container("Diamond");
        class_437 screen = settings(container);
        // "many" does not parse as an int, so Enter must leave the screen open and the config
        // unchanged.
        retype(screen, "many");
        Host.key(screen, GLFW_KEY_ENTER, 0);
        assertSame(screen, client.field_1755);
        assertEquals(50, InventoryConfigManager.getConfig().maxResults);

        // Escape drops even a valid edit: 50 stays both in memory and in the file.
        retype(screen, "20");
        Host.key(screen, GLFW_KEY_ESCAPE, 0);
        assertSame(container, client.field_1755);
        assertEquals(50, InventoryConfigManager.getConfig().maxResults);
        assertTrue(Files.readString(file).contains("\"maxResults\": 50"));
    }
}
