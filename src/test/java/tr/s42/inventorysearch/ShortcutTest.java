/*
 * Presses Ctrl+S for real with xdotool on the window titled inventorysearch, then ticks the client
 * until the expected screen appears, so these tests need a display and xdotool. Holding the keys
 * over two seconds of ticks checks that the overlay stays and no second screen replaces it. After
 * each test the keys are released, the client is ticked for two seconds and search is enabled
 * again.
 */
package tr.s42.inventorysearch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tr.s42.inventorysearch.config.InventoryConfigManager;
import tr.s42.inventorysearch.screen.InventorySearchScreen;

class ShortcutTest {
    private final class_310 client = Host.start();

    @AfterEach
    void release() throws Exception {
        Host.xdotool("keyup", "s", "keyup", "ctrl");
        Host.tickUntil(() -> false);
        InventoryConfigManager.getConfig().enableSearch = true;
    }

    @Test
    void ctrlSOpensOneOverlayOverTheContainer() throws Exception {
        class_437 container = Host.container("Diamond");
        Host.xdotool("keydown", "ctrl", "keydown", "s");
        assertTrue(Host.tickUntil(() -> client.field_1755 instanceof InventorySearchScreen));
        class_437 overlay = client.field_1755;
        assertSame(container, ((InventorySearchScreen) overlay).getParentScreen());
        assertFalse(Host.tickUntil(() -> client.field_1755 != overlay));
    }

    @Test
    void disabledSearchOpensNothingAndClosesAnOpenOverlay() throws Exception {
        InventoryConfigManager.getConfig().enableSearch = false;
        class_437 container = Host.container("Diamond");
        Host.xdotool("keydown", "ctrl", "keydown", "s");
        assertFalse(Host.tickUntil(() -> client.field_1755 != container));

        // With search disabled, a single tick is expected to close an overlay back to its parent.
        client.method_1507(new InventorySearchScreen(container));
        client.tick();
        assertSame(container, client.field_1755);
    }
}
