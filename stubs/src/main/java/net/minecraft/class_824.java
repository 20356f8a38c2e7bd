// Stand-in for Minecraft's block-entity render manager: builds a block entity's render state, and draws it by
// printing it.
package net.minecraft;

public class class_824 {
    public class_11954 method_74348(class_2586 blockEntity, float tickProgress, class_11683.class_11792 overlay) {
        class_11954 state = new class_11954();
        state.type = blockEntity.type;
        state.field_62673 = blockEntity.pos;
        return state;
    }

    public void method_3555(class_11954 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        System.out.println("block entity " + state.type + matrices);
    }
}
