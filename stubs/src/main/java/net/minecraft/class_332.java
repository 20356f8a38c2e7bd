// Stand-in for Minecraft's HUD draw context: a screen of a given scaled size; each draw is printed.
package net.minecraft;

public class class_332 {
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d %08x%n", x1, y1, x2, y2, color);
    }

    public void method_25302(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        System.out.printf("texture %s %dx%d at %d,%d%n", texture, width, height, x, y);
    }
}
