/*
 * Swaps each entity's normal drawing in class_898 for a cod item sized and turned from its render
 * state, while entity cod is enabled. The RETURN hook on method_72977 records the entity behind
 * every class_10017 it builds. The HEAD hook on method_72976 finds that entity again. Without a
 * recorded entity, or with the feature off, the usual renderer runs.
 */
package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.CodRenderStateStore;
import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10428;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_898;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
abstract class EntityRenderManagerCodMixin {
    private static final class_5819 RAW_COD_RANDOM = class_5819.method_43047();
    private static final class_1799 RAW_COD_STACK = new class_1799(class_1802.field_8429);

    @Inject(method = "method_72977", at = @At("RETURN"))
    private void rawcod$rememberEntity(
            class_1297 entity,
            float tickProgress,
            CallbackInfoReturnable<class_10017> cir
    ) {
        CodRenderStateStore.remember(cir.getReturnValue(), entity);
    }

    @Inject(method = "method_72976", at = @At("HEAD"), cancellable = true)
    private void rawcod$renderEntitiesAsCod(
            class_10017 state,
            class_12075 cameraState,
            double x,
            double y,
            double z,
            class_4587 matrices,
            class_11659 queue,
            CallbackInfo ci
    ) {
        if (!RawCodClient.isEntityCodEnabled()) {
            return;
        }

        class_1297 entity = CodRenderStateStore.getEntity(state);
        if (entity == null) {
            return;
        }

        class_10428 codState = new class_10428();
        // Unlike the block entity path, the cod state here is filled from the entity itself rather
        // than the client player.
        codState.method_65581(entity, RAW_COD_STACK, class_310.method_1551().method_65386());

        // The scale is the larger of field_53329 and field_53330 times 2.75, held within 1.75..6.
        // For example, 0.6 and 1.8 give 4.95; 0.5 and 0.5 give 1.375, which is raised to 1.75; and
        // 3.0 gives 8.25, which is cut to 6.
        float codScale = Math.max(1.75F, Math.min(6.0F, Math.max(state.field_53329, state.field_53330) * 2.75F));

        matrices.method_22903();
        // The cancelled draw would have moved to the entity, x, y, z from the camera; do that here.
        matrices.method_46416((float) x, (float) y, (float) z);
        // After the move to x, y, z, this lifts the cod by half of field_53330, for example 0.9
        // when it is 1.8.
        matrices.method_46416(0.0F, state.field_53330 * 0.5F, 0.0F);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
        // The turn is 12 degrees per unit of field_53328, so a value of 30 gives a full 360.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(state.field_53328 * 12.0F));
        matrices.method_22905(codScale, codScale, codScale);
        class_916.method_56858(
                matrices,
                queue,
                state.field_61820,
                codState,
                RAW_COD_RANDOM
        );
        matrices.method_22909();

        ci.cancel();
    }
}
