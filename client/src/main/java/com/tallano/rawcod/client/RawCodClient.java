/*
 * Keeps four on/off switches for cod visuals (items, blocks, entities and a flashbang), flips them
 * from five registered keys, and draws a fading white flash with a large cod texture over the HUD.
 * onInitializeClient registers everything once. After that, the end-of-tick callback handles key
 * presses, syncs a built-in resource pack with the block switch, and counts the flash down. The
 * HUD callback reads the same static state to draw. flashFrom starts a flash by setting the
 * countdown, at most once per world tick, and the public getters expose the switches to other
 * code.
 */
package com.tallano.rawcod.client;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class RawCodClient implements ClientModInitializer {
    private static final class_2960 COD_TEXTURE = class_2960.method_60655("minecraft", "textures/item/cod.png");
    private static final class_2960 BLOCK_PACK_ID = class_2960.method_60655("rawcodflashbang", "cod_world");
    private static final class_304.class_11900 KEY_CATEGORY = class_304.class_11900.method_74698(
        class_2960.method_60655("rawcodflashbang", "controls")
    );
    private static final int FLASH_TICKS = 10;
    /**
     * Used both as the pack's shown name at registration and as the first match rule in
     * findBlockPackProfileId, so a change here affects both.
     */
    private static final String BLOCK_PACK_DISPLAY_NAME = "Raw Cod Blocks";

    private static boolean itemCodEnabled = true;
    private static boolean blockCodEnabled = true;
    private static boolean entityCodEnabled = true;
    private static boolean flashbangEnabled = true;
    /**
     * Stays false until the first end tick has pushed blockCodEnabled into the pack manager.
     */
    private static boolean blockPackInitialized;
    /**
     * Set to FLASH_TICKS by flashFrom, lowered by one each end tick, and zeroed by the
     * flash-related toggles; renderFlash draws only while it is above zero.
     */
    private static int flashTicksRemaining;
    /**
     * World tick of the last started flash; Long.MIN_VALUE ensures the first call never matches.
     */
    private static long lastFlashTick = Long.MIN_VALUE;

    private static class_304 toggleAllVisualsKeyBinding;
    private static class_304 toggleItemCodKeyBinding;
    private static class_304 toggleFlashbangKeyBinding;
    private static class_304 toggleBlockCodKeyBinding;
    private static class_304 toggleEntityCodKeyBinding;

    @Override
    public void onInitializeClient() {
        // The pack is registered only if the mod container is found; otherwise
        // findBlockPackProfileId finds nothing and block syncing returns early.
        FabricLoader.getInstance().getModContainer("rawcodflashbang").ifPresent(container ->
            ResourceManagerHelper.registerBuiltinResourcePack(
                BLOCK_PACK_ID,
                container,
                class_2561.method_43470(BLOCK_PACK_DISPLAY_NAME),
                ResourcePackActivationType.NORMAL
            )
        );

        // All five bindings share KEY_CATEGORY, with default keys backslash, left bracket, right
        // bracket, semicolon and apostrophe.
        toggleAllVisualsKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.rawcodflashbang.toggle_all_visuals",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_BACKSLASH,
            KEY_CATEGORY
        ));

        toggleItemCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.rawcodflashbang.toggle_items",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_BRACKET,
            KEY_CATEGORY
        ));

        toggleFlashbangKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.rawcodflashbang.toggle_flashbang",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_BRACKET,
            KEY_CATEGORY
        ));

        toggleBlockCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.rawcodflashbang.toggle_blocks",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_SEMICOLON,
            KEY_CATEGORY
        ));

        toggleEntityCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.rawcodflashbang.toggle_entities",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_APOSTROPHE,
            KEY_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The pack sync is deferred to the first tick and guarded by the flag, so it runs once
            // rather than every tick.
            if (!blockPackInitialized) {
                syncBlockPack(client, blockCodEnabled);
                blockPackInitialized = true;
            }

            // Each handler loops while method_1436 returns true, so every pass flips its switch
            // once and sends a status line.
            while (toggleAllVisualsKeyBinding.method_1436()) {
                // Turn everything on unless all visuals are already on
                boolean enableVisuals = !itemCodEnabled || !blockCodEnabled || !entityCodEnabled;
                // Example: with items off and blocks and entities on, enableVisuals is true, so
                // all three turn on; with all three on it is false, so all three turn off.
                // flashbangEnabled is left as it is.
                itemCodEnabled = enableVisuals;
                blockCodEnabled = enableVisuals;
                entityCodEnabled = enableVisuals;
                // Clearing the countdown stops any running flash at once.
                flashTicksRemaining = 0;
                syncBlockPack(client, blockCodEnabled);
                sendStatusMessage(client, "All cod visuals " + (enableVisuals ? "enabled" : "disabled"));
            }

            while (toggleItemCodKeyBinding.method_1436()) {
                itemCodEnabled = !itemCodEnabled;
                sendStatusMessage(client, "Item cods " + statusWord(itemCodEnabled));
            }

            while (toggleFlashbangKeyBinding.method_1436()) {
                flashbangEnabled = !flashbangEnabled;
                // Zeroed so that a flash cut off mid-fade does not reappear if the switch is
                // turned back on before the countdown would have run out.
                flashTicksRemaining = 0;
                sendStatusMessage(client, "Flashbang " + statusWord(flashbangEnabled));
            }

            while (toggleBlockCodKeyBinding.method_1436()) {
                blockCodEnabled = !blockCodEnabled;
                syncBlockPack(client, blockCodEnabled);
                sendStatusMessage(client, "Block cods " + statusWord(blockCodEnabled));
            }

            while (toggleEntityCodKeyBinding.method_1436()) {
                entityCodEnabled = !entityCodEnabled;
                sendStatusMessage(client, "Entity cods " + statusWord(entityCodEnabled));
            }

            // Runs after the key handlers each tick; reaching 0 ends the flash about FLASH_TICKS
            // ticks after it started.
            if (flashTicksRemaining > 0) {
                flashTicksRemaining--;
            }
        });

        // Called every HUD frame; renderFlash returns at once when no flash is active.
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            renderFlash(drawContext);
        });
    }

    public static boolean isItemCodEnabled() {
        return itemCodEnabled;
    }

    public static boolean isBlockCodEnabled() {
        return blockCodEnabled;
    }

    public static boolean isEntityCodEnabled() {
        return entityCodEnabled;
    }

    public static boolean isFlashbangEnabled() {
        return flashbangEnabled;
    }

    /**
     * Ignored when the flashbang is off, when client.field_1724 or client.field_1687 is null, or
     * when stack is null or stack.method_7960() is true.
     */
    public static void flashFrom(class_1799 stack) {
        class_310 client = class_310.method_1551();
        if (!flashbangEnabled || client.field_1724 == null || client.field_1687 == null || stack == null || stack.method_7960()) {
            return;
        }

        // Only start one flash per world tick
        long currentTick = client.field_1687.method_75260();
        if (currentTick == lastFlashTick) {
            return;
        }

        lastFlashTick = currentTick;
        // Restarts the countdown at full, so a new flash during a fading one jumps back to full
        // opacity.
        flashTicksRemaining = FLASH_TICKS;
    }

    private static void renderFlash(class_332 drawContext) {
        if (!flashbangEnabled || flashTicksRemaining <= 0) {
            return;
        }

        int width = drawContext.method_51421();
        int height = drawContext.method_51443();
        // Example: with 10 ticks left, progress is 1.0 and alpha is min(255, 90 + 165) = 255; with
        // 5 left, 90 + round(82.5) = 173; with 1 left, 90 + round(16.5) = 107, so the flash never
        // drops below 90 while it is active.
        float progress = flashTicksRemaining / (float) FLASH_TICKS;
        int whiteAlpha = Math.min(255, 90 + Math.round(progress * 165.0F));
        // Example: a 400 by 240 area gives codSize round(220.8) = 221, codX (400 - 221) / 2 = 89
        // and codY (240 - 221) / 2 = 9, which centres the square.
        int codSize = Math.round(Math.min(width, height) * 0.92F);
        int codX = (width - codSize) / 2;
        int codY = (height - codSize) / 2;

        // Alpha goes in the top byte over 0xFFFFFF, so the fill is white at the computed opacity;
        // the cod is drawn after it so it sits on top.
        drawContext.method_25294(0, 0, width, height, (whiteAlpha << 24) | 0xFFFFFF);
        drawContext.method_25302(
            class_10799.field_56883,
            COD_TEXTURE,
            codX,
            codY,
            0.0F,
            0.0F,
            codSize,
            codSize,
            16,
            16,
            16,
            16
        );
    }

    /**
     * Does nothing while client.field_1724 is null; otherwise the headline is followed by all four
     * switches, for example "Flashbang disabled | Items ON | Blocks ON | Entities ON | Flash OFF".
     */
    private static void sendStatusMessage(class_310 client, String headline) {
        if (client.field_1724 == null) {
            return;
        }

        client.field_1724.method_7353(class_2561.method_43470(
            headline
                + " | Items " + shortStatus(itemCodEnabled)
                + " | Blocks " + shortStatus(blockCodEnabled)
                + " | Entities " + shortStatus(entityCodEnabled)
                + " | Flash " + shortStatus(flashbangEnabled)
        ), true);
    }

    private static String shortStatus(boolean enabled) {
        return enabled ? "ON" : "OFF";
    }

    private static String statusWord(boolean enabled) {
        return enabled ? "enabled" : "disabled";
    }

    /**
     * Returns without touching options or reloading when the manager is null or no matching
     * profile is found.
     */
    private static void syncBlockPack(class_310 client, boolean shouldEnable) {
        class_3283 manager = client.method_1520();
        if (manager == null) {
            return;
        }

        manager.method_14445();
        client.field_1690.method_49598(manager);

        String profileId = findBlockPackProfileId(manager);
        if (profileId == null) {
            return;
        }

        // Comparing membership before and after decides whether to reload; enabling an already
        // enabled pack leaves wasEnabled equal to isEnabledNow, so nothing is reloaded.
        boolean wasEnabled = manager.method_29210().contains(profileId);
        if (shouldEnable) {
            manager.method_49427(profileId);
        } else {
            manager.method_49428(profileId);
        }

        // Persist the enabled pack list and reload resources only if it actually changed
        boolean isEnabledNow = manager.method_29210().contains(profileId);
        // field_1887 is replaced with a copy of the manager's enabled list and profileId is
        // removed from field_1846 before method_1640 is called, even when nothing changed.
        client.field_1690.field_1887 = new ArrayList<>(manager.method_29210());
        client.field_1690.field_1846.removeIf(profileId::equals);
        client.field_1690.method_1640();

        if (wasEnabled != isEnabledNow) {
            client.method_1521();
        }
    }

    /**
     * Returns the first profile, in the manager's order, that either shows BLOCK_PACK_DISPLAY_NAME
     * or whose id contains both "rawcodflashbang" and "cod_world" from BLOCK_PACK_ID; returns null
     * if none match.
     */
    private static String findBlockPackProfileId(class_3283 manager) {
        for (class_3288 profile : manager.method_14441()) {
            String profileId = profile.method_14463();
            String displayName = profile.method_14457().getString();

            if (displayName.equals(BLOCK_PACK_DISPLAY_NAME)) {
                return profileId;
            }

            if (profileId.contains(BLOCK_PACK_ID.method_12836()) && profileId.contains(BLOCK_PACK_ID.method_12832())) {
                return profileId;
            }
        }

        return null;
    }
}
