/*
 * Replaces block entity drawing in class_824 with a spinning cod item while entity cod is enabled.
 * The RETURN hook on method_74348 records which block entity each returned class_11954 state came
 * from. The HEAD hook on method_3555 later looks that source up. If the feature is off, there is
 * no client player or the state was never recorded, the original draw runs.
 */
package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.CodRenderStateStore;
import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10428;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_824;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_824.class)
abstract class BlockEntityRenderManagerCodMixin {
    private static final class_5819 RAW_COD_RANDOM = class_5819.method_43047();
    private static final class_1799 RAW_COD_STACK = new class_1799(class_1802.field_8429);

    @Inject(method = "method_74348", at = @At("RETURN"))
    private void rawcod$rememberBlockEntity(
            class_2586 blockEntity,
            float tickProgress,
            class_11683.class_11792 overlay,
            CallbackInfoReturnable<class_11954> cir
    ) {
        // This runs after the state is fully built, so the return value is the finished state;
        // remember ignores a null one.
        CodRenderStateStore.remember(cir.getReturnValue(), blockEntity);
    }

    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private void rawcod$renderBlockEntitiesAsCod(
            class_11954 state,
            class_4587 matrices,
            class_11659 queue,
            class_12075 cameraState,
            CallbackInfo ci
    ) {
        if (!RawCodClient.isEntityCodEnabled()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        class_2586 blockEntity = CodRenderStateStore.getBlockEntity(state);
        if (blockEntity == null) {
            return;
        }

        // The class_10428 is new on every call and is filled from the client player and
        // RAW_COD_STACK. The block entity itself contributes only the state's field_62673 and
        // field_62676 values below.
        class_10428 codState = new class_10428();
        codState.method_65581(client.field_1724, RAW_COD_STACK, client.method_65386());

        // Spin with world time, offset per block position.
        float spin = (client.field_1687 == null ? 0.0F : client.field_1687.method_75260()) * 10.0F
                + (state.field_62673 == null ? 0.0F : state.field_62673.method_10063() & 255L);

        matrices.method_22903();
        // Moving half a unit on each axis first means both rotations and the 2.5x scale are
        // applied about that point rather than the origin.
        matrices.method_46416(0.5F, 0.5F, 0.5F);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(spin));
        matrices.method_22905(2.5F, 2.5F, 2.5F);
        class_916.method_56858(
                matrices,
                queue,
                state.field_62676,
                codState,
                RAW_COD_RANDOM
        );
        matrices.method_22909();

        // Cancelling skips the rest of method_3555, so the block entity's usual model is not drawn
        // in addition to the cod.
        ci.cancel();
    }
}
