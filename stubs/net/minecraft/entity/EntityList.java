// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityList {
    private static final List<String> MOBS = Arrays.asList("minecraft:zombie", "minecraft:pig");

    /** createEntityByIDFromName: null for an id it does not know. */
    public static Entity func_188429_b(ResourceLocation id, World world) {
        if (!MOBS.contains(id.toString())) return null;
        Entity entity = new EntityLivingBase(world);
        entity.type = id.toString();
        return entity;
    }
}
