// Stand-in for Minecraft's player: one hand's stack, and messages printed as the game shows them.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1799 mainHand = class_1799.field_8037;

    public class_1657() {
        super("player", 0.6F, 1.8F);
    }

    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "action bar: " : "chat: ") + message.getString());
    }
}
