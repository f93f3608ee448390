// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.tileentity;

import net.minecraft.util.ResourceLocation;

public class TileEntityChest extends TileEntity {
    public ResourceLocation lootTable;
    public long lootTableSeed;

    /** setLootTable */
    public void func_189404_a(ResourceLocation table, long seed) { lootTable = table; lootTableSeed = seed; }
}
