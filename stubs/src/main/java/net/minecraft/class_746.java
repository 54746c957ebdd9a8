// Stand-in for Minecraft's client player: only its presence (in a world or not) matters here.
package net.minecraft;

public class class_746 {
}
