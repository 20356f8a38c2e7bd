// Stand-in for Minecraft's world, as the client holds it: its time in ticks.
package net.minecraft;

public class class_1937 {
    public long time;

    public boolean method_8608() {
        return true;
    }

    public long method_75260() {
        return time;
    }
}
