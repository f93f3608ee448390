package com.renvivan.valnolio.hologram;

import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.world.World;

/** Hologram spawning */
public class FLHologram {

    /**
     * Spawns a floating text hologram (Armor Stand) at the specified coordinate.
     *
     * @param world The world to spawn into.
     * @param x     X coordinate.
     * @param y     Y coordinate.
     * @param z     Z coordinate.
     * @param text  The text displayed on the floating hologram.
     * @return The spawned EntityArmorStand.
     */
    public static EntityArmorStand create(World world, double x, double y, double z, String text) {
        EntityArmorStand stand = new EntityArmorStand(world, x, y, z);
        // The custom name tag carries the hologram text
        stand.func_96094_a(text);
        stand.func_174805_g(true);
        stand.func_82142_c(true);
        stand.func_189654_d(true);
        world.func_72838_d(stand);
        return stand;
    }

    /**
     * Removes a hologram from the world.
     *
     * @param hologram The hologram to remove.
     */
    public static void remove(EntityArmorStand hologram) {
        if (hologram != null) {
            hologram.func_70106_y();
        }
    }
}
