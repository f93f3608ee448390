package com.renvivan.valnolio.firework;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

/** Fireworks spawner */
public class FLFirework {

    /**
     * Spawns a custom colored firework at the specified coordinate.
     *
     * @param world Target world.
     * @param x     X coordinate.
     * @param y     Y coordinate.
     * @param z     Z coordinate.
     * @param colorRgb 24-bit RGB color (e.g. 0xFF0000 for red).
     * @param type     Explosion type, 0 = small ball, 1 = large ball, 2 = star shape, 3 = creeper face, 4 = burst
     */
    public static void spawn(World world, double x, double y, double z, int colorRgb, int type) {
        ItemStack rocket = new ItemStack(Items.field_151152_bP);
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound fireworks = new NBTTagCompound();

        NBTTagList explosions = new NBTTagList();
        NBTTagCompound exp = new NBTTagCompound();
        exp.func_74774_a("Type", (byte) type);
        exp.func_74783_a("Colors", new int[]{colorRgb});
        exp.func_74774_a("Flicker", (byte) 1);
        exp.func_74774_a("Trail", (byte) 1);
        explosions.func_74742_a(exp);

        fireworks.func_74782_a("Explosions", explosions);
        fireworks.func_74774_a("Flight", (byte) 0);
        tag.func_74782_a("Fireworks", fireworks);
        rocket.func_77982_d(tag);

        EntityFireworkRocket entity = new EntityFireworkRocket(world, x, y, z, rocket);
        world.func_72838_d(entity);
    }
}
