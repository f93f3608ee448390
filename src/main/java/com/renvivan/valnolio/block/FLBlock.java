package com.renvivan.valnolio.block;

import com.renvivan.valnolio.registry.FLRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Block utility helpers.
 *
 * <pre>{@code
 * MyBlock block = FLBlock.setup(new MyBlock(Material.ROCK),
 *         "mymod", "mymod_block", Material.ROCK, 3f, 5f, CreativeTabs.MISC);
 * }</pre>
 */
public class FLBlock {

    /**
     * Registers, names, sets hardness, resistance and tab all at once.
     * Returns the block typed as T for easy chaining.
     *
     * <pre>{@code
     * MyBlock block = FLBlock.setup(new MyBlock(Material.ROCK),
     *         "mymod", "mymod_block", Material.ROCK, 3f, 5f, CreativeTabs.MISC);
     * }</pre>
     */
    public static <T extends Block> T setup(
            T block, String modId, String name,
            Material material, float hardness, float resistance,
            CreativeTabs tab) {

        ResourceLocation regName = new ResourceLocation(modId, name);
        block.func_149663_c(name);
        block.setRegistryName(regName);
        block.func_149711_c(hardness);
        block.func_149752_b(resistance);
        block.func_149647_a(tab);

        FLRegistry.registerBlock(block);
        return block;
    }

    /** Returns the metadata for a block state. */
    public static int getMeta(IBlockState state) {
        return state.func_177230_c().func_176201_c(state);
    }

    /** Returns a block state from a block and its metadata. */
    public static IBlockState getState(Block block, int meta) {
        return block.func_176203_a(meta);
    }

    /**
     * Breaks a block in the world.
     *
     * <pre>{@code
     * if (condition) FLBlock.breakBlock(world, pos, true); // true = drop items
     * }</pre>
     */
    public static void breakBlock(World world, BlockPos pos, boolean dropItems) {
        world.func_175655_b(pos, dropItems);
    }
}
