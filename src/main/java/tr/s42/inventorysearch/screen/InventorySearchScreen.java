/*
 * A search overlay drawn on top of its parent screen. Typed text is matched case-insensitively
 * against item names in the parent's slot list, but only when the parent is a class_465 and not a
 * class_481. Equal stacks are grouped into one MatchedItem with their slot numbers, and the
 * selected group's slots are filled and outlined in the configured color. Key, character and tick
 * callbacks all lead to updateSearch, which rebuilds matchingItems and resets selection and
 * scroll. Arrow and Tab keys, the wheel and clicks move selectedIndex and scrollOffset, which
 * adjustScroll keeps consistent. Escape, Enter with a selection, or a row click hand parentScreen
 * to method_1507 through method_25419.
 */
package tr.s42.inventorysearch.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_481;

import org.lwjgl.glfw.GLFW;

import tr.s42.inventorysearch.config.InventoryConfigManager;

public class InventorySearchScreen extends class_437 {
    /**
     * May be null when nothing was open; render then draws a dim fill, and a search finds nothing
     * because the instanceof checks fail.
     */
    private final class_437 parentScreen;
    private class_342 searchBox;
    /**
     * Groups in the order their first slot was met; selectedIndex is either -1 or a valid index
     * into this list.
     */
    private final List<MatchedItem> matchingItems;
    private int selectedIndex = -1;

    // UI Constants
    private static final int SEARCH_BOX_WIDTH = 200;
    private static final int SEARCH_BOX_HEIGHT = 20;
    private static final int ITEM_DISPLAY_HEIGHT = 25;
    /**
     * When there are more than 8 groups, scrollOffset stays within 0 to size - 8, so exactly 8
     * rows are drawn.
     */
    private static final int MAX_VISIBLE_ITEMS = 8;
    private int scrollOffset = 0;

    /**
     * Starts as "", matching the box's initial text, so the first tick does not trigger a search.
     */
    private String lastSearchValue = "";

    public InventorySearchScreen(class_437 parentScreen) {
        super(class_2561.method_43471("inventorysearch.screen.title"));
        this.parentScreen = parentScreen;
        this.matchingItems = new ArrayList<>();
    }

    public class_437 getParentScreen() {
        return this.parentScreen;
    }

    /**
     * One result row: stack is the method_7972 result of the first matching slot's stack, and
     * slotIndices holds the field_7874 of each matching slot; its size is the "(Nx)" count.
     */
    private static class MatchedItem {
        final class_1799 stack;
        final List<Integer> slotIndices;

        MatchedItem(class_1799 stack) {
            this.stack = stack;
            this.slotIndices = new ArrayList<>();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Initialize search box
        int searchBoxX = (this.field_22789 - SEARCH_BOX_WIDTH) / 2;
        // The value 30 is repeated in render and the click handler; all three must agree, or
        // clicks miss the drawn rows.
        int searchBoxY = 30; // Move above center

        this.searchBox = new class_342(
                this.field_22793,
                searchBoxX,
                searchBoxY,
                SEARCH_BOX_WIDTH,
                SEARCH_BOX_HEIGHT,
                class_2561.method_43471("inventorysearch.search.placeholder")
        );
        this.searchBox.method_1880(50);
        // Ensure text input accepts characters
        this.searchBox.method_25365(true);
        // Start with an empty search
        this.searchBox.method_1852("");

        this.method_37063(this.searchBox);

        // Clear previous results
        this.matchingItems.clear();
        // scrollOffset and lastSearchValue are left as they are here; updateSearch and the tick
        // reset them.
        this.selectedIndex = -1;
    }

    private void updateSearch() {
        // Lowercased and trimmed, so "  Iron " searches for "iron"; item names are lowercased too.
        String searchTerm = searchBox.method_1882().toLowerCase().trim();
        matchingItems.clear();
        selectedIndex = -1;
        // The reset happens before the early returns, so emptying the box leaves no stale rows or
        // selection.
        this.scrollOffset = 0;

        if (searchTerm.isEmpty()) return;

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) return;

        // Don't run searches on creative inventory screens
        if (parentScreen instanceof class_481) return;

        // Respect config limit on number of results
        int remaining = InventoryConfigManager.getConfig().maxResults;

        // Only container parents are searched; a class_481 parent has already returned above, so
        // its list stays empty and the "no items" message shows.
        if (parentScreen instanceof class_465<?> containerScreen) {
            // Search through container slots
            for (class_1735 slot : containerScreen.method_17577().field_7761) {
                class_1799 stack = slot.method_7677();
                if (stack.method_7960()) continue;

                String itemName = stack.method_7964().getString().toLowerCase();
                if (itemName.contains(searchTerm)) {
                    // Check if we already found this item type
                    MatchedItem existingMatch = null;
                    for (MatchedItem match : matchingItems) {
                        // This is the same method_31577 comparison that render uses for
                        // highlighting, so a row and its tinted slots agree; every new match scans
                        // all groups found so far.
                        if (class_1799.method_31577(match.stack, stack)) {
                            existingMatch = match;
                            break;
                        }
                    }

                    // Each matching slot costs one unit of maxResults, whether it starts a group
                    // or joins one; with maxResults 3 and slots A, A, B, C the result is A (2
                    // slots) and B, and C is never reached. A maxResults of 0 or less yields no
                    // results.
                    if (existingMatch != null) {
                        // Another instance of an already matched item; counts toward the limit
                        if (remaining <= 0) break;
                        existingMatch.slotIndices.add(slot.field_7874);
                        remaining--;
                    } else {
                        // New item: only add if we haven't reached the limit
                        if (remaining <= 0) break;
                        MatchedItem newMatch = new MatchedItem(stack.method_7972());
                        newMatch.slotIndices.add(slot.field_7874);
                        matchingItems.add(newMatch);
                        remaining--;
                    }
                }
            }
        }

        // Select first item if we have any matches
        if (!matchingItems.isEmpty()) {
            // The first group is preselected, so Enter and the slot highlight work without any
            // navigation.
            selectedIndex = 0;
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Render the parent screen (the chest UI, etc.)
        if (parentScreen != null) {
            try {
                // Failures in the parent's method_25420 are swallowed, but the method_25394 call
                // below has no such guard.
                parentScreen.method_25420(guiGraphics, mouseX, mouseY, partialTick);
            } catch (Exception e) {
                // some parent screens may fail to render their background; ignore
            }
            parentScreen.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        } else {
            // Fallback dim background when no parent
            guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0000000);
        }

        // If an item is selected, highlight all slots that match the selected item (when parent is a container screen)
        if (selectedIndex >= 0 && selectedIndex < matchingItems.size() && parentScreen instanceof class_465<?> containerScreen) {
            MatchedItem selectedItem = matchingItems.get(selectedIndex);
            // Get highlight color from config and apply a semi-transparent fill plus an outline
            int rgb = InventoryConfigManager.getConfig().color & 0x00FFFFFF;
            int fillColor = 0x80000000 | rgb; // semi-transparent (alpha ~50%)
            int outlineColor = 0xFF000000 | rgb; // opaque for outline

            // Slots are re-scanned every frame instead of reading slotIndices, so the highlight
            // follows the current slot contents, not those at search time.
            for (class_1735 slot : containerScreen.method_17577().field_7761) {
                //TODO implement better check for exclusions
                if (parentScreen instanceof class_481) continue;
                class_1799 slotStack = slot.method_7677();
                if (slotStack.method_7960()) continue;

                // Highlight every slot that contains the same item type and components
                if (class_1799.method_31577(slotStack, selectedItem.stack)) {
                    // Slot offsets are added to the container origin (field_2776, field_2800); the
                    // drawn box is fixed at 16×16.
                    int slotX = containerScreen.field_2776 + slot.field_7873;
                    int slotY = containerScreen.field_2800 + slot.field_7872;
                    // Subtle filled overlay and 1px outline
                    guiGraphics.method_25294(slotX, slotY, slotX + 16, slotY + 16, fillColor);
                    guiGraphics.method_73198(slotX, slotY, 16, 16, outlineColor);
                }
            }
        }

        // Render search box container with border
        int searchBoxX = (this.field_22789 - SEARCH_BOX_WIDTH) / 2;
        // Must stay equal to the 30 used in method_25426 and method_25402.
        int searchBoxY = 30;

        // Outer border
        guiGraphics.method_25294(searchBoxX - 3, searchBoxY - 3,
                searchBoxX + SEARCH_BOX_WIDTH + 3, searchBoxY + SEARCH_BOX_HEIGHT + 3,
                0xEE000000);
        // Inner border
        guiGraphics.method_25294(searchBoxX - 2, searchBoxY - 2,
                searchBoxX + SEARCH_BOX_WIDTH + 2, searchBoxY + SEARCH_BOX_HEIGHT + 2,
                0xFF8B8B8B);

        // Render search box
        if (searchBox != null) {
            searchBox.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }

        // Render matching items below search box
        if (searchBox != null && !searchBox.method_1882().trim().isEmpty()) {
            if (!matchingItems.isEmpty()) {
                // Rows start at 30 + 20 + 5 = 55, the same startY the click handler computes.
                int startY = searchBoxY + SEARCH_BOX_HEIGHT + 5;

                // Render visible items based on scroll offset
                int visibleStart = scrollOffset;
                // Clamped to the list size; with 10 groups and offset 2, rows 2 to 9 are drawn.
                int visibleEnd = Math.min(scrollOffset + MAX_VISIBLE_ITEMS, matchingItems.size());

                for (int i = visibleStart; i < visibleEnd; i++) {
                    MatchedItem matchedItem = matchingItems.get(i);
                    // Row i sits at 55 + (i - offset) × 25; with offset 2, row 4 is at y 105.
                    int itemY = startY + ((i - scrollOffset) * ITEM_DISPLAY_HEIGHT);

                    // Draw item background
                    guiGraphics.method_25294(searchBoxX - 2, itemY - 1,
                            searchBoxX + SEARCH_BOX_WIDTH + 2, itemY + ITEM_DISPLAY_HEIGHT - 2,
                            0xDD000000); // dark background

                    // Highlight selected item
                    if (i == selectedIndex) {
                        guiGraphics.method_25294(searchBoxX - 1, itemY,
                                searchBoxX + SEARCH_BOX_WIDTH + 1, itemY + ITEM_DISPLAY_HEIGHT - 3,
                                0xAA4A90E2);
                        guiGraphics.method_73198(searchBoxX - 1, itemY,
                                SEARCH_BOX_WIDTH + 2, ITEM_DISPLAY_HEIGHT - 3, 0xFFFFFFFF);
                    } else {
                        guiGraphics.method_25294(searchBoxX - 1, itemY,
                                searchBoxX + SEARCH_BOX_WIDTH + 1, itemY + ITEM_DISPLAY_HEIGHT - 3,
                                0xAA2A2A2A);
                    }

                    // Draw item icon
                    guiGraphics.method_51427(matchedItem.stack, searchBoxX + 2, itemY + 3);

                    // Draw item name and slot count
                    String itemName = matchedItem.stack.method_7964().getString();
                    // The count suffix appears only for groups that span two or more slots.
                    if (matchedItem.slotIndices.size() > 1) {
                        itemName += " (" + matchedItem.slotIndices.size() + "x)";
                    }

                    guiGraphics.method_25303(this.field_22793, itemName,
                            searchBoxX + 24, itemY + 8, 0xFFFFFFFF);
                }

                // Show scroll indicators if needed
                if (matchingItems.size() > MAX_VISIBLE_ITEMS) {
                    // Scroll bar background
                    int scrollBarX = searchBoxX + SEARCH_BOX_WIDTH + 5;
                    // The track is 8 × 25 = 200 px tall.
                    int scrollBarHeight = MAX_VISIBLE_ITEMS * ITEM_DISPLAY_HEIGHT;
                    guiGraphics.method_25294(scrollBarX, startY, scrollBarX + 4,
                            startY + scrollBarHeight, 0x80FFFFFF);

                    // Scroll bar handle
                    float handleHeight = (float) MAX_VISIBLE_ITEMS / matchingItems.size() * scrollBarHeight;
                    // The size - 8 divisor is at least 1 inside this branch; with 16 groups and
                    // offset 4, handleY = 4/8 × (200 − 100) = 50.
                    float handleY = (float) scrollOffset / (matchingItems.size() - MAX_VISIBLE_ITEMS)
                            * (scrollBarHeight - handleHeight);
                    guiGraphics.method_25294(scrollBarX, startY + (int) handleY,
                            scrollBarX + 4, startY + (int) (handleY + handleHeight),
                            0xFFFFFFFF);
                }
            } else {
                // No matches - draw a background box for the message
                int startY = searchBoxY + SEARCH_BOX_HEIGHT + 10;
                // Background for text
                guiGraphics.method_25294(searchBoxX - 2, startY - 2,
                        searchBoxX + SEARCH_BOX_WIDTH + 2, startY + 20,
                        0xDD000000);
                // Centered text
                guiGraphics.method_25300(this.field_22793, class_2561.method_43471("inventorysearch.search.no_items").getString(),
                        this.field_22789 / 2, startY + 5, 0xFFFF5555);
            }
        }

    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        int keyCode = keyEvent.comp_4795();
        int modifiers = keyEvent.comp_4797();

        // Checked first, so Escape leaves the screen even while the box holds text.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }

        // Handle navigation only when we have matching items
        if ((keyCode == GLFW.GLFW_KEY_DOWN ||
                (keyCode == GLFW.GLFW_KEY_TAB && (modifiers & GLFW.GLFW_MOD_SHIFT) == 0)) &&
                !matchingItems.isEmpty()) {
            if (selectedIndex == -1) {
                selectedIndex = 0;
            } else {
                // Wraps around; with 3 groups, index 2 goes to 0.
                selectedIndex = (selectedIndex + 1) % matchingItems.size();
            }
            adjustScroll();
            return true;
        }

        if ((keyCode == GLFW.GLFW_KEY_UP ||
                (keyCode == GLFW.GLFW_KEY_TAB && (modifiers & GLFW.GLFW_MOD_SHIFT) != 0)) &&
                !matchingItems.isEmpty()) {
            if (selectedIndex == -1) {
                selectedIndex = matchingItems.size() - 1;
            } else {
                // Adding size before the modulo avoids a negative result, so index 0 wraps to size
                // − 1.
                selectedIndex = (selectedIndex - 1 + matchingItems.size()) % matchingItems.size();
            }
            adjustScroll();
            return true;
        }

        // Without a valid selection, Enter falls through to the search box.
        if (keyCode == GLFW.GLFW_KEY_ENTER && selectedIndex >= 0 && selectedIndex < matchingItems.size()) {
            method_25419(); // Close with Enter when an item is selected
            return true;
        }

        // Pass key events to search box
        if (searchBox != null && searchBox.method_25404(keyEvent)) {
            // Any key the box consumes, such as Backspace, triggers a fresh search.
            updateSearch();
            return true;
        }

        return super.method_25404(keyEvent);
    }

    @Override
    public boolean method_25400(class_11905 characterEvent) {
        if (searchBox != null && searchBox.method_25400(characterEvent)) {
            updateSearch();
            return true;
        }
        return super.method_25400(characterEvent);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The wheel only scrolls when there are more than 8 groups; positive scrollY moves up, and
        // the result is clamped to 0 to size − 8.
        if (!matchingItems.isEmpty() && matchingItems.size() > MAX_VISIBLE_ITEMS) {
            if (scrollY > 0) {
                scrollOffset = Math.max(0, scrollOffset - 1);
            } else if (scrollY < 0) {
                scrollOffset = Math.min(matchingItems.size() - MAX_VISIBLE_ITEMS, scrollOffset + 1);
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean eventHandled) {
        double mouseX = mouseButtonEvent.comp_4798();
        double mouseY = mouseButtonEvent.comp_4799();

        // Check if clicked on a matching item
        int searchBoxX = (this.field_22789 - SEARCH_BOX_WIDTH) / 2;
        int searchBoxY = 30;
        // Click rows are laid out where the rows are drawn, 5 px below the box.
        int startY = searchBoxY + SEARCH_BOX_HEIGHT + 5;

        if (!matchingItems.isEmpty()) {
            int visibleEnd = Math.min(scrollOffset + MAX_VISIBLE_ITEMS, matchingItems.size());

            for (int i = scrollOffset; i < visibleEnd; i++) {
                int itemY = startY + ((i - scrollOffset) * ITEM_DISPLAY_HEIGHT);

                // Row i accepts y from itemY − 2 to itemY + 22; clicks outside every row go to
                // super.
                if (mouseX >= searchBoxX - 2 && mouseX <= searchBoxX + SEARCH_BOX_WIDTH + 2 &&
                        mouseY >= itemY - 2 && mouseY <= itemY + ITEM_DISPLAY_HEIGHT - 3) {
                    // A click selects the row and then calls method_25419, the same path Enter
                    // takes.
                    selectedIndex = i;
                    method_25419(); // Close after selection
                    return true;
                }
            }
        }

        return super.method_25402(mouseButtonEvent, eventHandled);
    }

    private void adjustScroll() {
        // Keeps the selection inside the visible window; moving to 9 with offset 0 sets the offset
        // to 2, and wrapping to 0 sets it back to 0.
        if (selectedIndex < scrollOffset) {
            scrollOffset = selectedIndex;
        } else if (selectedIndex >= scrollOffset + MAX_VISIBLE_ITEMS) {
            scrollOffset = selectedIndex - MAX_VISIBLE_ITEMS + 1;
        }
    }

    @Override
    public void method_25419() {
        // Hands parentScreen, possibly null, to method_1507; with no field_22787 nothing happens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parentScreen);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Quick responsiveness: ensure we update search if the search box content changed outside key events
        if (searchBox != null) {
            // This catches text changes that did not come through key or character events.
            // lastSearchValue is only updated here, so the tick after typing runs updateSearch a
            // second time and resets any navigation done in between.
            String current = searchBox.method_1882();
            if (!current.equals(lastSearchValue)) {
                lastSearchValue = current;
                updateSearch();
            }
        }
    }
}
