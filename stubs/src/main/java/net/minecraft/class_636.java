// Stand-in for Minecraft's client interaction manager: the player's actions, which the stand-in game only passes.
package net.minecraft;

/**
 * Each action here only returns true, whereas Minecraft's acts on the game and reports real
 * results.
 */
public class class_636 {
    private final class_310 field_3712;

    public class_636(class_310 client) {
        field_3712 = client;
    }

    public boolean method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        return true;
    }

    public boolean method_2919(class_1657 player, class_1268 hand) {
        return true;
    }

    public boolean method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        return true;
    }

    public boolean method_2917(class_1657 player, class_1297 entity, class_3966 hitResult, class_1268 hand) {
        return true;
    }

    public void method_2918(class_1657 player, class_1297 target) {
    }

    public boolean method_2910(class_2338 pos, class_2350 direction) {
        return true;
    }

    public boolean method_2899(class_2338 pos) {
        return true;
    }
}
