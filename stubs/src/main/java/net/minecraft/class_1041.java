// Stand-in for Minecraft's window: holds the GLFW handle of the client's window.
package net.minecraft;

public class class_1041 {
    private final long handle;

    public class_1041(long handle) {
        this.handle = handle;
    }

    public long method_4490() {
        return handle;
    }
}
