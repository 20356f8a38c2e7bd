// Stand-in for Minecraft's entity render state.
package net.minecraft;

public class class_10017 {
    public String type;
    public float field_53329;
    public float field_53330;
    public float field_53328;
    public int field_61820;
}
