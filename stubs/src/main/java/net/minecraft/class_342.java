// Stand-in for Minecraft's text field: holds a line of text that typing and Backspace edit.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's text field, it keeps no cursor or selection: Backspace drops the last
 * character, and setting text skips the length limit.
 */
public class class_342 {
    private final int x;
    private final int y;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(null, text + (focused ? "_" : ""), x + 4, y + 6, 0xFFE0E0E0);
    }

    public boolean method_25404(class_11908 input) {
        if (!focused || input.comp_4795() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    public boolean method_25400(class_11905 input) {
        if (!focused || text.length() >= maxLength) return false;
        text += Character.toString(input.codepoint());
        return true;
    }
}
