package com.renvivan.valnolio.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Helper class for easy world query raytracing.
 * Supports targeting blocks and entities.
 */
public class FLRaytrace {

    /**
     * Get the position of the block a player is looking at within a distance.
     * @param player The player entity.
     * @param maxDistance Maximum range (e.g. 5.0, 10.0).
     * @return BlockPos of the targeted block, or null if out of range/open air.
     */
    @Nullable
    public static BlockPos getTargetBlock(EntityPlayer player, double maxDistance) {
        World world = player.field_70170_p;
        // A partial tick of 1.0 uses the current position and rotation rather than a blend with
        // the previous tick.
        Vec3d eyes = player.func_174824_e(1.0f);
        Vec3d look = player.func_70676_i(1.0f);
        // The look vector is unit length, so the end point lies maxDistance away. For example,
        // looking straight down with a range of 10 puts it 10 blocks below the eyes.
        Vec3d target = eyes.func_72441_c(look.field_72450_a * maxDistance, look.field_72448_b * maxDistance, look.field_72449_c * maxDistance);

        // Liquids are passed through. Because the last block without a hitbox is returned, the
        // result can be non-null but not a block hit, so the type is checked.
        RayTraceResult result = world.func_147447_a(eyes, target, false, false, true);
        if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
            return result.func_178782_a();
        }
        return null;
    }

    /**
     * Get the entity a player is looking at within a distance.
     * @param player The player entity.
     * @param maxDistance Maximum range.
     * @return Entity targeted, or null if none in sight.
     */
    @Nullable
    public static Entity getTargetEntity(EntityPlayer player, double maxDistance) {
        World world = player.field_70170_p;
        Vec3d eyes = player.func_174824_e(1.0f);
        Vec3d look = player.func_70676_i(1.0f);
        Vec3d target = eyes.func_72441_c(look.field_72450_a * maxDistance, look.field_72448_b * maxDistance, look.field_72449_c * maxDistance);

        // A block in the way ends the ray: entities behind it are out of sight
        RayTraceResult wall = world.func_147447_a(eyes, target, false, false, true);
        if (wall != null && wall.field_72313_a == RayTraceResult.Type.BLOCK) {
            // The ray is cut short at the hit point, so entities behind the block cannot be
            // picked.
            target = wall.field_72307_f;
        }

        // Entity detection AABB box
        Entity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        // The search box is the player's box stretched along the look by maxDistance, then grown
        // by 1 on every side. The player is left out of it.
        for (Entity e : world.func_72839_b(player, player.func_174813_aQ().func_72321_a(look.field_72450_a * maxDistance, look.field_72448_b * maxDistance, look.field_72449_c * maxDistance).func_186662_g(1.0))) {
            // Only entities that can be collided with are considered.
            if (e.func_70067_L()) {
                // Boxes are grown by 0.3 so that thin entities are easier to hit.
                RayTraceResult intercept = e.func_174813_aQ().func_186662_g(0.3).func_72327_a(eyes, target);
                if (intercept != null) {
                    double distance = eyes.func_72438_d(intercept.field_72307_f);
                    // The strict comparison keeps the entity found first when two are equally
                    // near.
                    if (distance < nearestDistance) {
                        nearest = e;
                        nearestDistance = distance;
                    }
                }
            }
        }
        return nearest;
    }
}
