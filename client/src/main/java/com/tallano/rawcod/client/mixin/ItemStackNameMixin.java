/*
 * Overrides the method_7964 result with the literal text "Raw Cod" for every stack that is not
 * method_7960, while item cod is enabled.
 */
package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
abstract class ItemStackNameMixin {
    /**
     * Shadowing method_7960 lets the mixin call it on the stack being named.
     */
    @Shadow
    public abstract boolean method_7960();

    @Inject(method = "method_7964", at = @At("HEAD"), cancellable = true)
    private void rawcod$replaceItemNames(CallbackInfoReturnable<class_2561> cir) {
        if (!RawCodClient.isItemCodEnabled() || method_7960()) {
            return;
        }
        // Setting a return value on this cancellable callback ends method_7964 before its own body
        // runs.
        cir.setReturnValue(class_2561.method_43470("Raw Cod"));
    }
}
