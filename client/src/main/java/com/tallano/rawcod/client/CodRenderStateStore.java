/*
 * Keeps two global maps from render-state objects to the entity or block entity each was built
 * for, so render hooks that receive only a state can find its source. The remember methods fill
 * the maps and the getters read them. A getter returns null for any state never remembered, which
 * the hooks treat as "render normally".
 */
package com.tallano.rawcod.client;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11954;
import net.minecraft.class_1297;
import net.minecraft.class_2586;

// Links render states back to the entities and block entities they were built from.
@Environment(EnvType.CLIENT)
public final class CodRenderStateStore {
    /**
     * Weak keys let an entry drop once its state object is no longer referenced anywhere else. The
     * synchronized wrapper makes each single put or get atomic.
     */
    private static final Map<class_10017, class_1297> ENTITY_STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_11954, class_2586> BLOCK_ENTITY_STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private CodRenderStateStore() {
    }

    public static void remember(class_10017 state, class_1297 entity) {
        // A null from either side adds no entry, so a hooked method that returns null leaves the
        // map unchanged.
        if (state == null || entity == null) {
            return;
        }
        ENTITY_STATES.put(state, entity);
    }

    public static void remember(class_11954 state, class_2586 blockEntity) {
        if (state == null || blockEntity == null) {
            return;
        }
        BLOCK_ENTITY_STATES.put(state, blockEntity);
    }

    public static class_1297 getEntity(class_10017 state) {
        return ENTITY_STATES.get(state);
    }

    public static class_2586 getBlockEntity(class_11954 state) {
        return BLOCK_ENTITY_STATES.get(state);
    }
}
