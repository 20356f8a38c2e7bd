// Stand-in for Minecraft's item list: the cod.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8429 = new class_1792("cod");
}
