// Stand-in for Minecraft's block entity: a type name at a block position.
package net.minecraft;

public class class_2586 {
    public final String type;
    public final class_2338 pos;

    public class_2586(String type, class_2338 pos) {
        this.type = type;
        this.pos = pos;
    }
}
