// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    public EntityArmorStand(World world, double x, double y, double z) {
        super(world);
        type = "minecraft:armor_stand";
        width = 0.5F;
        height = 1.975F;
        func_70107_b(x, y, z);
    }
}
