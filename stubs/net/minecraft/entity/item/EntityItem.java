// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public final ItemStack item;

    /**
     * Unlike Minecraft, there is no random starting motion.
     */
    public EntityItem(World world, double x, double y, double z, ItemStack item) {
        super(world);
        type = "minecraft:item";
        width = height = 0.25F;
        this.item = item;
        func_70107_b(x, y, z);
    }
}
