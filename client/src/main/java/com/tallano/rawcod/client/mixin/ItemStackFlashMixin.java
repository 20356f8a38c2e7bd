package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
abstract class ItemStackFlashMixin {
    /**
     * At HEAD of method_7910 on any stack, before finishing can use up the last item. It acts
     * only when world.method_8608() holds and the user is the local player, so other entities
     * finishing use cause no flash.
     */
    @Inject(method = "method_7910", at = @At("HEAD"))
    private void rawcod$flashOnFinishingUse(
            class_1937 world,
            class_1309 user,
            CallbackInfoReturnable<class_1799> cir
    ) {
        class_310 client = class_310.method_1551();
        if (!world.method_8608() || client.field_1724 == null || user != client.field_1724) {
            return;
        }

        // The cast through Object is how a mixin refers to its target instance.
        RawCodClient.flashFrom((class_1799) (Object) this);
    }
}
