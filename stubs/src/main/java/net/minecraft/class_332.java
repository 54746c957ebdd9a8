// Stand-in for Minecraft's draw context: a renderer that records each call in order, one text
// line a call, so that a frame can be printed and read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void method_73198(int x, int y, int width, int height, int color) {
        lines.add(String.format("outline %d %d %d %d %08X", x, y, width, height, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add(String.format("item %d %d %s", x, y, stack.method_7964().getString()));
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        lines.add(String.format("text %d %d %08X %s", x, y, color, text));
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        lines.add(String.format("centred %d %d %08X %s", centerX, y, color, text));
    }

    @Override
    public String toString() {
        return String.join("\n", lines);
    }
}
