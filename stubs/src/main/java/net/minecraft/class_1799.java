// Stand-in for Minecraft's item stack: an item, empty when it is air, named by its item's id.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(new class_1792("air"));

    public final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item.id.equals("air");
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(item.id);
    }

    /** Finishes using the stack: what remains is the stack itself. */
    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return this;
    }

    public class_1799 method_60503(class_1792 other) {
        return new class_1799(other);
    }
}
