// Stand-in for the game itself: it creates the client, player, world and managers, calls every client entrypoint,
// then reads typed commands, one a line, from standard input, and prints what the game would show.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_10428;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_824;
import net.minecraft.class_898;

public final class Main {
    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        client.method_1520().method_14445();
        client.field_1690.method_49598(client.method_1520());

        class_636 interactions = new class_636(client);
        class_898 entities = new class_898();
        class_824 blockEntities = new class_824();
        class_746 player = client.field_1724;
        class_1297 target = new class_1297("pig", 0.9F, 0.9F);
        class_2338 block = new class_2338(0, 64, 0);
        class_1268 hand = class_1268.MAIN_HAND;
        Map<String, String> lang = language();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "" -> { }
                // Bindings are pressed here when their code equals the typed character, whereas
                // Minecraft presses them from keyboard events.
                case "key" -> KeyBindingHelper.BINDINGS.stream().filter(key -> key.code == word[1].charAt(0)).forEach(class_304::press);
                case "tick" -> {
                    for (int n = word.length > 1 ? Integer.parseInt(word[1]) : 1; n > 0; n--) {
                        client.field_1687.time++;
                        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
                    }
                }
                // Each HUD draw gets a fixed 1920 by 1080 context, whereas Minecraft's follows the
                // window's scaled size.
                case "hud" -> HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(new class_332(1920, 1080), 0.0F));
                case "hold" -> player.mainHand = new class_1799(new class_1792(word[1]));
                case "name" -> System.out.println("name " + player.method_6047().method_7964().getString());
                case "model" -> {
                    class_10428 state = new class_10428();
                    state.method_65581(player, player.method_6047(), client.method_65386());
                    System.out.println("model " + state.model);
                }
                case "use" -> interactions.method_2919(player, hand);
                case "use-block" -> interactions.method_2896(player, hand, new class_3965());
                case "use-entity" -> interactions.method_2905(player, target, hand);
                case "use-entity-at" -> interactions.method_2917(player, target, new class_3966(), hand);
                case "attack" -> interactions.method_2918(player, target);
                case "mine" -> interactions.method_2910(block, class_2350.UP);
                case "break" -> interactions.method_2899(block);
                case "eat" -> player.method_6047().method_7910(client.field_1687, player);
                case "entity" -> {
                    class_1297 entity = new class_1297(word[1], Float.parseFloat(word[2]), Float.parseFloat(word[3]));
                    // An optional x y z places the entity relative to the camera.
                    double[] at = word.length > 6 ? new double[] {Double.parseDouble(word[4]), Double.parseDouble(word[5]), Double.parseDouble(word[6])} : new double[3];
                    entities.method_72976(entities.method_72977(entity, 0.0F), new class_12075(), at[0], at[1], at[2], new class_4587(), new class_11659());
                }
                case "blockentity" -> {
                    class_2338 pos = new class_2338(Integer.parseInt(word[2]), Integer.parseInt(word[3]), Integer.parseInt(word[4]));
                    // The world renderer moves the matrices to the block before the block entity is drawn.
                    class_4587 matrices = new class_4587();
                    matrices.method_46416(pos.x, pos.y, pos.z);
                    blockEntities.method_3555(blockEntities.method_74348(new class_2586(word[1], pos), 0.0F, new class_11683.class_11792()),
                        matrices, new class_11659(), new class_12075());
                }
                case "controls" -> {
                    String shown = null;
                    for (class_304 key : KeyBindingHelper.BINDINGS) {
                        class_2960 id = key.category.id;
                        String category = lang.getOrDefault("key.category." + id.method_12836() + "." + id.method_12832(), id.toString());
                        if (!category.equals(shown)) {
                            System.out.println(shown = category);
                        }
                        System.out.println("  " + lang.getOrDefault(key.translationKey, key.translationKey));
                    }
                }
                default -> System.out.println("unknown command: " + line);
            }
        }
    }

    /** The English names from each mod's assets/(mod id)/lang/en_us.json. */
    private static Map<String, String> language() throws IOException {
        // Names come straight from each mod's en_us file, whereas Minecraft loads the chosen
        // language through the enabled resource packs.
        Map<String, String> lang = new HashMap<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String id = mod.metadata.get("id").getAsString();
            var file = mod.findPath("assets/" + id + "/lang/en_us.json");
            if (file.isPresent()) {
                lang.putAll(new Gson().fromJson(Files.readString(file.get()), Map.class));
            }
        }
        return lang;
    }
}
