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

/**
 * Client-side switches for the item, block and entity cod visuals and the flash overlay. They are
 * static fields that the mixins read through the getters.
 */
@Environment(EnvType.CLIENT)
public final class RawCodClient implements ClientModInitializer {
    private static final class_2960 COD_TEXTURE = class_2960.method_60655("minecraft", "textures/item/cod.png");
    private static final class_2960 BLOCK_PACK_ID = class_2960.method_60655("rawcodflashbang", "cod_world");
    /**
     * Length of one flash in client ticks. It is also the divisor that turns the remaining ticks
     * into fade progress.
     */
    private static final int FLASH_TICKS = 10;
    private static final String BLOCK_PACK_DISPLAY_NAME = "Raw Cod Blocks";

    private static boolean itemCodEnabled = true;
    private static boolean blockCodEnabled = true;
    private static boolean entityCodEnabled = true;
    private static boolean flashbangEnabled = true;

    private static boolean blockPackInitialized;
    private static int flashTicksRemaining;
    /**
     * Long.MIN_VALUE means no flash has started yet, so the first world tick seen never matches
     * it.
     */
    private static long lastFlashTick = Long.MIN_VALUE;
    private static class_304 toggleAllVisualsKeyBinding;
    private static class_304 toggleItemCodKeyBinding;
    private static class_304 toggleFlashbangKeyBinding;
    private static class_304 toggleBlockCodKeyBinding;
    private static class_304 toggleEntityCodKeyBinding;

    @Override
    public void onInitializeClient() {
        // The pack is registered only if the mod container is found. Without it,
        // findBlockPackProfileId returns null and syncBlockPack stops before enabling or disabling
        // anything.
        FabricLoader.getInstance().getModContainer("rawcodflashbang").ifPresent(container ->
                ResourceManagerHelper.registerBuiltinResourcePack(
                        BLOCK_PACK_ID,
                        container,
                        class_2561.method_43470(BLOCK_PACK_DISPLAY_NAME),
                        ResourcePackActivationType.NORMAL
                )
        );

        toggleAllVisualsKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rawcodflashbang.toggle_all_visuals",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_BACKSLASH,
                class_304.class_11900.field_62556
        ));
        toggleItemCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rawcodflashbang.toggle_items",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_BRACKET,
                class_304.class_11900.field_62556
        ));
        toggleFlashbangKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rawcodflashbang.toggle_flashbang",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT_BRACKET,
                class_304.class_11900.field_62556
        ));
        toggleBlockCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rawcodflashbang.toggle_blocks",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_SEMICOLON,
                class_304.class_11900.field_62556
        ));
        toggleEntityCodKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rawcodflashbang.toggle_entities",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_APOSTROPHE,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The initial block setting is applied once, on the first end of tick. After that only
            // the key handlers call syncBlockPack.
            if (!blockPackInitialized) {
                syncBlockPack(client, blockCodEnabled);
                blockPackInitialized = true;
            }

            // Each true result from method_1436 runs the body once, so several presses in one tick
            // toggle several times.
            while (toggleAllVisualsKeyBinding.method_1436()) {
                // If any of the three visuals is off, all three turn on. They turn off only when
                // all are already on. The flashbang flag is untouched, but a running flash is cut
                // short.
                boolean enableVisuals = !itemCodEnabled || !blockCodEnabled || !entityCodEnabled;
                itemCodEnabled = enableVisuals;
                blockCodEnabled = enableVisuals;
                entityCodEnabled = enableVisuals;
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

            // One decrement per client tick, after the key handlers. A flash set to FLASH_TICKS is
            // drawn until ten ticks have ended.
            if (flashTicksRemaining > 0) {
                flashTicksRemaining--;
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderFlash(drawContext));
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
     * Any non-empty stack qualifies, not only cod. Nothing happens while the flashbang is off or
     * there is no player or world.
     */
    public static void flashFrom(class_1799 stack) {
        class_310 client = class_310.method_1551();
        if (!flashbangEnabled || client.field_1724 == null || client.field_1687 == null || stack == null || stack.method_7960()) {
            return;
        }

        // At most one flash is started per world tick.
        long currentTick = client.field_1687.method_75260();
        if (currentTick == lastFlashTick) {
            return;
        }

        lastFlashTick = currentTick;
        flashTicksRemaining = FLASH_TICKS;
    }

    private static void renderFlash(class_332 drawContext) {
        if (!flashbangEnabled || flashTicksRemaining <= 0) {
            return;
        }

        int width = drawContext.method_51421();
        int height = drawContext.method_51443();
        float progress = flashTicksRemaining / (float) FLASH_TICKS;
        // Alpha fades from 255 toward 90. At 10 ticks left it is 90 + 165 = 255; at 1 tick it is
        // 90 + round(16.5) = 107.
        int whiteAlpha = Math.min(255, 0x5A + Math.round(progress * 0xA5));
        // A centred square 92% of the shorter side. On 1920x1080 it is 994 px at offset (463, 43).
        int codSize = Math.round(Math.min(width, height) * 0.92F);
        int codX = (width - codSize) / 2;
        int codY = (height - codSize) / 2;

        // Alpha goes in the top byte, over white RGB.
        drawContext.method_25294(0, 0, width, height, (whiteAlpha << 24) | 0x00FFFFFF);
        drawContext.method_25302(class_10799.field_56883, COD_TEXTURE, codX, codY, 0, 0, codSize, codSize, 16, 16, 16, 16);
    }

    /**
     * Without a player nothing is sent. The headline is followed by the state of all four flags.
     */
    private static void sendStatusMessage(class_310 client, String headline) {
        if (client.field_1724 == null) {
            return;
        }

        client.field_1724.method_7353(
                class_2561.method_43470(headline
                        + " | Items " + shortStatus(itemCodEnabled)
                        + " | Blocks " + shortStatus(blockCodEnabled)
                        + " | Entities " + shortStatus(entityCodEnabled)
                        + " | Flash " + shortStatus(flashbangEnabled)),
                true
        );
    }

    private static String shortStatus(boolean enabled) {
        return enabled ? "ON" : "OFF";
    }

    private static String statusWord(boolean enabled) {
        return enabled ? "enabled" : "disabled";
    }

    /**
     * Returns early if there is no manager or no matching profile. Otherwise it writes the
     * manager's enabled list into the options, drops the id from field_1846 and saves.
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

        // Membership is checked before and after, so enabling an already enabled pack triggers no
        // method_1521 call.
        boolean wasEnabled = manager.method_29210().contains(profileId);
        if (shouldEnable) {
            manager.method_49427(profileId);
        } else {
            manager.method_49428(profileId);
        }

        boolean isEnabledNow = manager.method_29210().contains(profileId);
        // A new list, so the options do not share the manager's collection.
        client.field_1690.field_1887 = new ArrayList<>(manager.method_29210());
        client.field_1690.field_1846.removeIf(profileId::equals);
        client.field_1690.method_1640();

        if (wasEnabled != isEnabledNow) {
            client.method_1521();
        }
    }

    /**
     * The display name is tried first. Otherwise an id containing both the namespace and the path
     * of BLOCK_PACK_ID matches. The first hit in iteration order wins, and null means none.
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
