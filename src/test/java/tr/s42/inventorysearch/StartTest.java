/*
 * Checks what starting the client registers: exactly one key binding, key.inventorysearch.open on
 * S in the mod's own category, and one end-of-tick listener, counted in the lists KeyBindingHelper
 * and ClientTickEvents fill.
 */
package tr.s42.inventorysearch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {
    @Test
    void mainEntrypointRegistersTheSearchKeyAndOneTickListener() {
        class_310 client = Host.start();
        assertEquals(1, client.keyBindings.size());
        class_304 key = client.keyBindings.get(0);
        assertEquals("key.inventorysearch.open", key.translationKey);
        assertEquals(GLFW.GLFW_KEY_S, key.keyCode);
        assertEquals(class_2960.method_60655("inventorysearch", "category.inventorysearch"), key.category.id());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
    }
}
