// Stand-in for Minecraft's mouse click record: GUI position and GLFW button.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
}
