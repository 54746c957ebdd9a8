// Stand-in for the Minecraft client: a real GLFW window (no OpenGL) whose key, character, button
// and wheel events reach the current screen as the game's input handlers pass them on, screens
// set with method_1507, key bindings, and the client tick.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final List<class_304> keyBindings = new ArrayList<>();
    private class_1041 window;

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens the window, once; its size is the GUI size (scale 1). */
    public void openWindow() {
        if (window != null) return;
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start (no display?)");
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        long handle = glfwCreateWindow(WIDTH, HEIGHT, "inventorysearch", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not open a window");
        window = new class_1041(handle);
        glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            if (action == GLFW_RELEASE) return;
            if (field_1755 != null) {
                field_1755.method_25404(new class_11908(key, scancode, mods));
            } else if (action == GLFW_PRESS) {
                for (class_304 binding : keyBindings) if (binding.keyCode == key) binding.press();
            }
        });
        glfwSetCharModsCallback(handle, (w, codepoint, mods) -> {
            if (field_1755 != null) field_1755.method_25400(new class_11905(codepoint, mods));
        });
        glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
            if (action != GLFW_PRESS || field_1755 == null) return;
            double[] at = cursor();
            field_1755.method_25402(new class_11909(at[0], at[1], button), false);
        });
        glfwSetScrollCallback(handle, (w, scrollX, scrollY) -> {
            if (field_1755 == null) return;
            double[] at = cursor();
            field_1755.method_25401(at[0], at[1], scrollX, scrollY);
        });
    }

    /** The cursor's position in GUI coordinates. */
    public double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        glfwGetCursorPos(window.method_4490(), x, y);
        return new double[] {x[0], y[0]};
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** Handles the window's pending events, then ticks the screen and the END_CLIENT_TICK listeners. */
    public void tick() {
        if (window != null) glfwPollEvents();
        if (field_1755 != null) field_1755.method_25393();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this);
    }
}
