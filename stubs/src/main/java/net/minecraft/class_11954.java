// Stand-in for Minecraft's block-entity render state.
package net.minecraft;

public class class_11954 {
    public String type;
    public class_2338 field_62673;
    public int field_62676;
}
