// Stand-in for Fabric API's resource manager helper: the built-in resource packs that mods registered, by id,
// with their display names. The pack manager's scan lists them.
package net.fabricmc.fabric.api.resource;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {
    public static final Map<String, class_2561> BUILTIN_PACKS = new LinkedHashMap<>();

    /** Registers the pack only when the mod holds its folder, resourcepacks/(the id's path). */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
            ResourcePackActivationType activationType) {
        if (container.findPath("resourcepacks/" + id.method_12832()).isEmpty()) {
            return false;
        }
        BUILTIN_PACKS.put(id.toString(), displayName);
        return true;
    }
}
