// Stand-in for Minecraft's screen: size, client and children set on init, input hooks that do
// nothing by default, Escape closing the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's screen, typed characters and clicks never reach children, and the background
 * draws nothing.
 */
public class class_437 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected final class_327 field_22793 = new class_327();
    private final List<class_342> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_342> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_342 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25404(class_11908 input) {
        // Closes on Escape without the close-on-Escape check that Minecraft's screen makes.
        if (input.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return false;
        method_25419();
        return true;
    }

    public boolean method_25400(class_11905 input) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25393() {
    }
}
