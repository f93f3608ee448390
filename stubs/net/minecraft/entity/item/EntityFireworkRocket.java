// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
    public final ItemStack rocket;

    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack rocket) {
        super(world);
        type = "minecraft:fireworks_rocket";
        width = height = 0.25F;
        this.rocket = rocket;
        func_70107_b(x, y, z);
    }
}
