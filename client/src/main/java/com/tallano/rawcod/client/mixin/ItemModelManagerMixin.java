/*
 * Makes item models use the cod item while item cod is enabled, by rewriting the stack argument of
 * class_10442.method_65596 before its body runs.
 */
package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_10442.class)
abstract class ItemModelManagerMixin {
    @ModifyVariable(method = "method_65596", at = @At("HEAD"), argsOnly = true)
    private class_1799 rawcod$swapRenderedStack(class_1799 stack) {
        // In the disabled case, and for null or method_7960 stacks, the argument comes back
        // unchanged and method_65596 runs on the original stack.
        if (!RawCodClient.isItemCodEnabled() || stack == null || stack.method_7960()) {
            return stack;
        }
        return stack.method_60503(class_1802.field_8429);
    }
}
