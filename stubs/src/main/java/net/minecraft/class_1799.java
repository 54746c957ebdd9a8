// Stand-in for Minecraft's item stack: an item, named by its display name, and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("", 0);

    private final String name;
    private final int count;

    public class_1799(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || name.isEmpty();
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }

    public class_1799 method_7972() {
        return new class_1799(name, count);
    }

    /** Same item and components; the count is not compared. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.name.equals(b.name) && a.method_7960() == b.method_7960();
    }
}
