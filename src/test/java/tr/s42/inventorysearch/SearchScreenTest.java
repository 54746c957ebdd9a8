/*
 * Drives InventorySearchScreen over chest screens built by Host and checks the result through the
 * text of a drawn frame, whose lines the assertions match exactly: fill and outline rectangles,
 * item icons and text, with coordinates and ARGB colours. Each overlay is made over a parent and
 * set as the client's screen. Typing filters the parent's slots, arrow keys, Tab and the wheel
 * move the selection or the view, and Enter, a click on a row or Escape return to the parent. The
 * config is reset after each test by saving a new InventoryConfig.
 */
package tr.s42.inventorysearch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.*;

import net.minecraft.class_11909;
import net.minecraft.class_1703;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tr.s42.inventorysearch.config.InventoryConfig;
import tr.s42.inventorysearch.config.InventoryConfigManager;
import tr.s42.inventorysearch.screen.InventorySearchScreen;

class SearchScreenTest {
    /**
     * Ten stacks are more than the eight rows the list shows at once, so scrolling and wrap-around
     * can be seen.
     */
    private static final String[] TEN = {"Item0", "Item1", "Item2", "Item3", "Item4", "Item5", "Item6", "Item7", "Item8", "Item9"};
    private final class_310 client = Host.start();

    private InventorySearchScreen overlay(class_437 parent) {
        InventorySearchScreen overlay = new InventorySearchScreen(parent);
        client.method_1507(overlay);
        return overlay;
    }

    @AfterEach
    void defaults() {
        InventoryConfigManager.saveConfig(new InventoryConfig());
    }

    @Test
    void searchListsOneRowPerStackAndSaysWhenNothingMatches() {
        InventorySearchScreen overlay = overlay(Host.container("Diamond", "Stone", "Diamond", "Diamond Sword", ""));
        // Case and the leading space are expected not to matter: only the X makes " DIAX" fail,
        // and one backspace leaves " DIA", which matches both Diamond items.
        Host.type(overlay, " DIAX");
        assertTrue(Host.frame(overlay).contains("No matching items"));
        Host.key(overlay, GLFW_KEY_BACKSPACE, 0);
        String frame = Host.frame(overlay);
        // The selected first row is a 202 by 22 box from (219, 55), with the icon 3 pixels in and
        // the name counting the two merged Diamond stacks.
        assertTrue(frame.contains("fill 219 55 421 77 AA4A90E2\noutline 219 55 202 22 FFFFFFFF\nitem 222 58 Diamond\ntext 244 63 FFFFFFFF Diamond (2x)\n"));
        assertTrue(frame.contains("text 244 88 FFFFFFFF Diamond Sword"));
        assertFalse(frame.contains("FFFFFFFF Stone") || frame.contains("No matching items"));

        // With maxResults lowered to 2, the next query change is expected to drop the Diamond
        // Sword row and keep the merged Diamond row.
        InventoryConfigManager.getConfig().maxResults = 2;
        Host.key(overlay, GLFW_KEY_BACKSPACE, 0);
        frame = Host.frame(overlay);
        assertTrue(frame.contains("Diamond (2x)"));
        assertFalse(frame.contains("FFFFFFFF Diamond Sword"));

        // With a class_481 parent, built here from a chest screen's method_17577 result, even
        // "dia" is expected to match nothing.
        InventorySearchScreen creative = overlay(new class_481(Host.container("Diamond").method_17577()));
        Host.type(creative, "dia");
        assertTrue(Host.frame(creative).contains("No matching items"));
    }

    @Test
    void keysWrapTheSelectionAndTheWheelScrollsWithinTheRows() {
        InventorySearchScreen overlay = overlay(Host.container(TEN));
        Host.type(overlay, "item");
        // Ten matches bring a scroll bar from y 55 to 255, the height of eight 25-pixel rows.
        assertTrue(Host.frame(overlay).contains("fill 425 55 429 255 80FFFFFF"), "scroll bar");
        // Up from Item0 wraps to Item9, which scrolls into the bottom row at y 230 = 55 + 7 × 25,
        // so Item2 becomes the top row and Item1 is not drawn.
        Host.key(overlay, GLFW_KEY_UP, 0);
        String frame = Host.frame(overlay);
        assertTrue(frame.contains("AA4A90E2\noutline 219 230 202 22 FFFFFFFF\nitem 222 233 Item9"));
        assertTrue(frame.contains("item 222 58 Item2") && !frame.contains("FFFFFFFF Item1"));
        Host.key(overlay, GLFW_KEY_TAB, 0);
        assertTrue(Host.frame(overlay).contains("AA4A90E2\noutline 219 55 202 22 FFFFFFFF\nitem 222 58 Item0"));
        Host.key(overlay, GLFW_KEY_TAB, GLFW_MOD_SHIFT);
        assertTrue(Host.frame(overlay).contains("item 222 233 Item9"));
        Host.key(overlay, GLFW_KEY_DOWN, 0);
        assertTrue(Host.frame(overlay).contains("item 222 58 Item0"));

        // Five notches down stop at Item2 on top: ten rows less eight visible allow an offset of
        // at most 2; one notch up then shows Item1.
        for (int i = 0; i < 5; i++) overlay.method_25401(0, 0, 0, -1);
        assertTrue(Host.frame(overlay).contains("item 222 58 Item2"));
        overlay.method_25401(0, 0, 0, 1);
        assertTrue(Host.frame(overlay).contains("item 222 58 Item1"));
    }

    @Test
    void enterClickOrEscapeReturnsToTheParent() {
        class_437 container = Host.container("Diamond");
        InventorySearchScreen overlay = overlay(container);
        Host.key(overlay, GLFW_KEY_ENTER, 0);
        assertSame(overlay, client.field_1755);
        Host.type(overlay, "dia");
        Host.key(overlay, GLFW_KEY_ENTER, 0);
        assertSame(container, client.field_1755);

        overlay = overlay(container);
        Host.type(overlay, "dia");
        // (10, 10) lies outside the list, so the overlay stays; (300, 56) is inside the first
        // row's box, x 219 to 421 and y 55 to 77, and returns to the parent.
        overlay.method_25402(new class_11909(10, 10, 0), false);
        assertSame(overlay, client.field_1755);
        overlay.method_25402(new class_11909(300, 56, 0), false);
        assertSame(container, client.field_1755);

        overlay = overlay(container);
        Host.key(overlay, GLFW_KEY_ESCAPE, 0);
        assertSame(container, client.field_1755);
    }

    @Test
    void theSelectedStackIsHighlightedInEachOfItsSlots() {
        InventoryConfigManager.getConfig().color = 0xFFAA00;
        InventorySearchScreen overlay = overlay(Host.container("Diamond", "Stone", "Diamond", "Diamond Sword"));
        Host.type(overlay, "dia");
        String frame = Host.frame(overlay);
        // Each Diamond slot gets a 16 by 16 fill in the colour at alpha 80 and an outline at alpha
        // FF; the sword gets none, so FFAA00 appears four times.
        assertTrue(frame.contains("fill 240 175 256 191 80FFAA00\noutline 240 175 16 16 FFFFAA00\n"));
        assertTrue(frame.contains("fill 276 175 292 191 80FFAA00\noutline 276 175 16 16 FFFFAA00\n"));
        assertEquals(4, frame.split("FFAA00").length - 1);
    }
}
