package com.renvivan.valnolio.world;

import com.renvivan.valnolio.adapter.FLAdapter;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Convenience helpers for world manipulation.
 */
public class FLWorld {

    // ---------------------------------------------------------------
    // Block operations
    // ---------------------------------------------------------------

    /**
     * Set a block at the given position. Uses flags 3 (block update + notify clients).
     * The blockId must be a valid registry name like "minecraft:stone".
     */
    public static void setBlock(World world, BlockPos pos, String blockId, int meta) {
        IBlockState state = FLAdapter.adaptBlockState(blockId, meta);
        world.func_180501_a(pos, state, 3);
    }

    /** Set a block using a pre-built IBlockState. */
    public static void setBlockState(World world, BlockPos pos, IBlockState state) {
        world.func_180501_a(pos, state, 3);
    }

    /** Set a block to air (removes it). */
    public static void setAir(World world, BlockPos pos) {
        world.func_175698_g(pos);
    }

    /** Get the IBlockState at a position. */
    public static IBlockState getBlockState(World world, BlockPos pos) {
        return world.func_180495_p(pos);
    }

    /** Get the Block at a position. */
    public static Block getBlock(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c();
    }

    /** Get a tile entity at a position, or null. */
    @Nullable
    public static TileEntity getTileEntity(World world, BlockPos pos) {
        return world.func_175625_s(pos);
    }

    // ---------------------------------------------------------------
    // Entity operations
    // ---------------------------------------------------------------

    /** Spawn an entity into the world (server-side). */
    public static void spawnEntity(World world, Entity entity) {
        if (!world.field_72995_K) {
            world.func_72838_d(entity);
        }
    }

    /**
     * Get the players of this world whose dimension matches the given id.
     */
    public static List<EntityPlayer> getPlayersInDimension(World world, int dimensionId) {
        return world.func_175661_b(EntityPlayer.class,
                player -> player.field_71093_bK == dimensionId);
    }
    /**
     * Get all EntityPlayer instances that match a predicate.
     */
    public static List<EntityPlayer> getPlayers(World world, Predicate<EntityPlayer> predicate) {
        return world.func_175661_b(EntityPlayer.class,
                predicate::test);
    }
    // ---------------------------------------------------------------
    // World queries
    // ---------------------------------------------------------------

    /** @return true if the world is on the server side */
    public static boolean isServer(World world) {
        return !world.field_72995_K;
    }

    /** @return true if the block at pos is powered by redstone */
    public static boolean isPowered(World world, BlockPos pos) {
        return world.func_175640_z(pos);
    }
}
