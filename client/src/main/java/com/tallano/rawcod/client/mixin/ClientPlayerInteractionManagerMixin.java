/*
 * Calls RawCodClient.flashFrom with the relevant held stack at the start of each player
 * interaction that class_636 handles. These are using an item on a block, on its own or on an
 * entity, attacking an entity, and two block hooks that receive only a position. Every hook runs
 * at HEAD and none cancels, so the original interaction always proceeds. The stack is read before
 * that interaction can change it.
 */
package com.tallano.rawcod.client.mixin;

import com.tallano.rawcod.client.RawCodClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
abstract class ClientPlayerInteractionManagerMixin {
    /**
     * The two block hooks reach the player only through this shadowed field of the target, because
     * their methods take no player argument.
     */
    @Shadow
    @Final
    private class_310 field_3712;

    /**
     * CallbackInfoReturnable<?> matches whatever the target returns; the value is never read.
     */
    @Inject(method = "method_2896", at = @At("HEAD"))
    private void rawcod$flashOnBlockUse(
            class_746 player,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<?> cir
    ) {
        // The hand argument decides which hand's stack flashFrom receives.
        RawCodClient.flashFrom(player.method_5998(hand));
    }

    @Inject(method = "method_2919", at = @At("HEAD"))
    private void rawcod$flashOnItemUse(class_1657 player, class_1268 hand, CallbackInfoReturnable<?> cir) {
        RawCodClient.flashFrom(player.method_5998(hand));
    }

    @Inject(method = "method_2905", at = @At("HEAD"))
    private void rawcod$flashOnEntityUse(
            class_1657 player,
            class_1297 entity,
            class_1268 hand,
            CallbackInfoReturnable<?> cir
    ) {
        RawCodClient.flashFrom(player.method_5998(hand));
    }

    @Inject(method = "method_2917", at = @At("HEAD"))
    private void rawcod$flashOnEntityPreciseUse(
            class_1657 player,
            class_1297 entity,
            class_3966 hitResult,
            class_1268 hand,
            CallbackInfoReturnable<?> cir
    ) {
        RawCodClient.flashFrom(player.method_5998(hand));
    }

    @Inject(method = "method_2918", at = @At("HEAD"))
    private void rawcod$flashOnAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        // method_6047 takes no hand, unlike the use hooks, which pass on the hand they were given.
        RawCodClient.flashFrom(player.method_6047());
    }

    @Inject(method = "method_2910", at = @At("HEAD"))
    private void rawcod$flashOnBlockAttack(
            class_2338 pos,
            class_2350 direction,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // With no client player, field_1724 is null, so the constant class_1799.field_8037 is
        // passed instead of dereferencing it.
        class_1799 stack = field_3712.field_1724 == null ? class_1799.field_8037 : field_3712.field_1724.method_6047();
        RawCodClient.flashFrom(stack);
    }

    @Inject(method = "method_2899", at = @At("HEAD"))
    private void rawcod$flashOnBlockBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_1799 stack = field_3712.field_1724 == null ? class_1799.field_8037 : field_3712.field_1724.method_6047();
        RawCodClient.flashFrom(stack);
    }
}
