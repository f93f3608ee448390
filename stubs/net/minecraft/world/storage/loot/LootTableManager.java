// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A vanilla chest table; an unknown table is the empty one. */
public class LootTableManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTableManager() {
        tables.put(new ResourceLocation("chests/simple_dungeon"), new LootTable().entry("minecraft:apple", 1, 3).entry("minecraft:diamond", 1, 2));
    }

    /** getLootTableFromLocation */
    public LootTable func_186521_a(ResourceLocation id) { return tables.getOrDefault(id, new LootTable()); }
}
