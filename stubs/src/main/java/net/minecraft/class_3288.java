// Stand-in for Minecraft's resource pack profile: its id and display name.
package net.minecraft;

public class class_3288 {
    private final String id;
    private final class_2561 displayName;

    public class_3288(String id, class_2561 displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String method_14463() {
        return id;
    }

    public class_2561 method_14457() {
        return displayName;
    }
}
