// Stand-in for Minecraft's matrix stack, over JOML's matrices; it prints as its translation and scale.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Unlike Minecraft's stack, whose entries also carry a normal matrix, this stub keeps only
 * position matrices.
 */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    @Override
    public String toString() {
        Vector3f at = stack.peek().getTranslation(new Vector3f());
        return String.format(" at %.3f,%.3f,%.3f scale %.3f", at.x, at.y, at.z, stack.peek().getScale(new Vector3f()).x);
    }
}
