// Stand-in for the outer class of the block-entity overlay that Minecraft's block-entity render manager takes.
package net.minecraft;

public final class class_11683 {
    public static final class class_11792 {
    }
}
