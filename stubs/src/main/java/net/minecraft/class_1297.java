// Stand-in for Minecraft's entity: a type name, its size and its age in ticks.
package net.minecraft;

public class class_1297 {
    public final String type;
    public final float width;
    public final float height;
    public int age;

    public class_1297(String type, float width, float height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
