package com.renvivan.valnolio.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Lightweight helpers for spawning and manipulating entities. */
public class FLEntity {

    /** Spawns an entity by string ID (e.g. "minecraft:zombie"). Returns null on failure. */
    @Nullable
    public static Entity spawnByName(World world, String entityId, double x, double y, double z) {
        // Nothing is spawned when world.field_72995_K is true, so callers must handle a null
        // return both here and when func_188429_b yields null.
        if (world.field_72995_K) return null;
        Entity entity = EntityList.func_188429_b(
                new ResourceLocation(entityId), world);
        if (entity != null) {
            // The fourth argument is a random value in [0, 360) for each spawn.
            entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360F, 0F);
            world.func_72838_d(entity);
        }
        return entity;
    }

    /** Drops an item entity at (x, y, z). */
    public static EntityItem spawnItem(World world, double x, double y, double z, ItemStack stack) {
        EntityItem itemEnt = new EntityItem(world, x, y, z, stack);
        // The entity is always built and returned, but it is passed to func_72838_d only when
        // world.field_72995_K is false.
        if (!world.field_72995_K) world.func_72838_d(itemEnt);
        return itemEnt;
    }

    /** Adds a potion effect to an entity. */
    public static void addPotionEffect(EntityLivingBase entity, String potionName, int durationTicks, int amplifier) {
        Potion potion = Potion.func_180142_b(potionName);
        // When func_180142_b returns null for potionName, the call does nothing and reports no
        // error.
        if (potion != null) entity.func_70690_d(new PotionEffect(potion, durationTicks, amplifier));
    }

    /** Sets entity velocity. */
    public static void setVelocity(Entity entity, double vx, double vy, double vz) {
        entity.field_70159_w = vx;
        entity.field_70181_x = vy;
        entity.field_70179_y = vz;
        entity.field_70133_I = true;
    }

    /** Heals an entity. */
    public static void heal(EntityLivingBase entity, float amount) {
        entity.func_70691_i(amount);
    }
}
