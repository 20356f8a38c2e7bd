// Stand-in for Minecraft's entity render manager: builds an entity's render state, and draws it by printing it.
package net.minecraft;

public class class_898 {
    public class_10017 method_72977(class_1297 entity, float tickProgress) {
        class_10017 state = new class_10017();
        state.type = entity.type;
        state.field_53329 = entity.width;
        state.field_53330 = entity.height;
        state.field_53328 = entity.age + tickProgress;
        return state;
    }

    public void method_72976(class_10017 state, class_12075 camera, double x, double y, double z, class_4587 matrices,
            class_11659 queue) {
        // x, y and z place the entity relative to the camera.
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        System.out.println("entity " + state.type + matrices);
        matrices.method_22909();
    }
}
