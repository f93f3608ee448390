// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** A vanilla advancement with its criteria. */
public class AdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public AdvancementManager() {
        Advancement killAMob = new Advancement(new ResourceLocation("adventure/kill_a_mob"), "minecraft:zombie", "minecraft:skeleton", "minecraft:spider");
        advancements.put(killAMob.id, killAMob);
    }

    /** getAdvancement: null for an id it does not hold. */
    public Advancement func_192778_a(ResourceLocation id) { return advancements.get(id); }
}
