// Stand-in for Minecraft's item-stack render state: the item that a stack is modelled as.
package net.minecraft;

public class class_10428 {
    public class_1792 model;

    public void method_65581(class_1297 entity, class_1799 stack, class_10442 itemModels) {
        itemModels.method_65596(this, stack);
    }
}
