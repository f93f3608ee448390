// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;

/** The vanilla blocks that Fish Lib, its example scripts and the tests name. */
public class Blocks {
    public static final Block AIR = register("air", new Block(Material.AIR));
    public static final Block field_150348_b = register("stone", new Block(Material.ROCK, 6));

    static {
        register("wool", new Block(Material.CLOTH, 15));
        register("concrete", new Block(Material.ROCK, 15));
        register("planks", new Block(Material.WOOD, 5));
        register("stonebrick", new Block(Material.ROCK, 3));
        register("cobblestone_wall", new Block(Material.ROCK, 1));
        register("glowstone", new Block(Material.GLASS));
        register("redstone_block", new Block(Material.ROCK));
        register("chest", new Block(Material.WOOD) {
            @Override public TileEntity createTileEntity() { return new TileEntityChest(); }
        });
    }

    private static Block register(String name, Block block) {
        block.setRegistryName(new ResourceLocation(name));
        Block.field_149771_c.put(block.getRegistryName(), block);
        return block;
    }

    public static void init() {
    }
}
