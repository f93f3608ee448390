// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Two vanilla advancements with their criteria. */
public class AdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public AdvancementManager() {
        add(new Advancement(new ResourceLocation("story/mine_stone"), "get_stone"));
        add(new Advancement(new ResourceLocation("adventure/kill_a_mob"), "minecraft:zombie", "minecraft:skeleton", "minecraft:spider"));
    }

    private void add(Advancement advancement) { advancements.put(advancement.id, advancement); }

    /** getAdvancement: null for an id it does not hold. */
    public Advancement func_192778_a(ResourceLocation id) { return advancements.get(id); }
}
