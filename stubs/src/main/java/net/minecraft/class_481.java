// Stand-in for Minecraft's creative inventory screen: a container screen of its own kind.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public class_481(class_1703 handler) {
        super(handler, class_2561.method_43470("Creative"));
    }
}
