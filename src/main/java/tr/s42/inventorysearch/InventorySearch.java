/*
 * Registers an S key binding and a callback at the end of every client tick. The callback opens
 * InventorySearchScreen over the current screen when Ctrl or Cmd is held together with either that
 * binding or a fresh raw S press, provided enableSearch is on. The config is read from
 * InventoryConfigManager on every tick, so a changed enableSearch takes effect on the next tick.
 * When enableSearch is off and an InventorySearchScreen is current, the callback passes that
 * screen's parent to method_1507. Static lastRawSPressed carries the raw S state between ticks.
 */
package tr.s42.inventorysearch;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import tr.s42.inventorysearch.config.InventoryConfig;
import tr.s42.inventorysearch.config.InventoryConfigManager;
import tr.s42.inventorysearch.screen.InventorySearchScreen;

public class InventorySearch implements ModInitializer {

    /**
     * Assigned in onInitialize before the tick callback is registered, so the callback never sees
     * it null.
     */
    private static class_304 searchKey;

    // last raw key state for 'S' to detect rising edge when repeated polling
    private static boolean lastRawSPressed = false;

    /**
     * An instance field initialiser, so it is already built when onInitialize passes this.category
     * to the binding.
     */
    final class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("inventorysearch", "category.inventorysearch"));


    @Override
    public void onInitialize() {

        // Key binding
        searchKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.inventorysearch.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_S,
                this.category
        ));


        // Client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            InventoryConfig cfg = InventoryConfigManager.getConfig();
            // Returning before any polling leaves lastRawSPressed stale, so an S held across this
            // state counts as a new press on the first tick after it.
            if (client.field_1724 == null) return;
            // Check for Ctrl(or Cmd) + S combination
            long windowHandle = client.method_22683().method_4490();
            boolean ctrlOrCmd = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS ||
                    GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_RIGHT_CONTROL) == GLFW.GLFW_PRESS ||
                    GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_LEFT_SUPER) == GLFW.GLFW_PRESS ||
                    GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_RIGHT_SUPER) == GLFW.GLFW_PRESS;

            boolean mappingPressed = searchKey.method_1436();
            boolean rawS = GLFW.glfwGetKey(windowHandle, GLFW.GLFW_KEY_S) == GLFW.GLFW_PRESS;
            // True only on the tick where S goes from released to pressed; holding Ctrl+S for 5
            // ticks yields one open, not five.
            boolean rawPressEvent = !lastRawSPressed && rawS;
            lastRawSPressed = rawS;
            boolean pressEvent = mappingPressed || rawPressEvent;

            if (ctrlOrCmd && pressEvent) {
                // This return also skips the check below for this tick; it runs on the next one.
                if (!cfg.enableSearch) {
                    return;
                }
                // The current field_1755, which may be null, becomes the parent that the search
                // screen draws beneath itself and returns to.
                client.method_1507(new InventorySearchScreen(client.field_1755));
            }

            // If feature disabled, ensure any open InventorySearchScreen is closed
            if (!cfg.enableSearch && client.field_1755 instanceof InventorySearchScreen iss) {
                class_437 parent = iss.getParentScreen();
                client.method_1507(parent);
            }
        });

    }

    public static InventoryConfig getConfig() {
        return InventoryConfigManager.getConfig();
    }


}
