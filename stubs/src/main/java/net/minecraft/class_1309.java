// Stand-in for Minecraft's living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(String type, float width, float height) {
        super(type, width, height);
    }
}
