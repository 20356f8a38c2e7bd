// Stand-in for Minecraft's item model manager: models a stack as its own item.
package net.minecraft;

public class class_10442 {
    public void method_65596(class_10428 state, class_1799 stack) {
        state.model = stack.item;
    }
}
