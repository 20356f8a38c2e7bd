// Stand-in for Minecraft's item renderer: draws an item-stack render state by printing it.
package net.minecraft;

public final class class_916 {
    public static void method_56858(class_4587 matrices, class_11659 queue, int light, class_10428 state,
            class_5819 random) {
        System.out.println("item " + state.model + matrices);
    }
}
