// Stand-in for Minecraft's character input record: a typed code point and modifier bits.
package net.minecraft;

public record class_11905(int codepoint, int modifiers) {
}
