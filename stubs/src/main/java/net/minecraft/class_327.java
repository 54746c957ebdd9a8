// Stand-in for Minecraft's text renderer: the recording draw context needs no fonts.
package net.minecraft;

public class class_327 {
}
