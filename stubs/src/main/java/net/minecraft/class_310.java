// Stand-in for Minecraft's client: the one instance, with the player, world, options and managers of the stand-in game.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public class_1937 field_1687 = new class_1937();
    public class_315 field_1690 = new class_315();
    private final class_3283 packs = new class_3283();
    private final class_10442 itemModels = new class_10442();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_3283 method_1520() {
        return packs;
    }

    /** Reloads resources: prints the packs that the reload takes. */
    public void method_1521() {
        System.out.println("reload " + packs.method_29210());
    }

    public class_10442 method_65386() {
        return itemModels;
    }
}
