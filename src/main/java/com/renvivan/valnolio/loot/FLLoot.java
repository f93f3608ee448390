/*
 * Attaches a loot table, named by a string id, to a chest at a position, or rolls a loot table
 * straight into item stacks for a player. Both draw their randomness from the world's
 * field_73012_v.
 */
package com.renvivan.valnolio.loot;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;

public class FLLoot {
    public static void setChestLootTable(World world, BlockPos pos, String lootTableId) {
        // Any object at pos that is not a TileEntityChest, including null, leaves the world
        // unchanged.
        if (world.func_175625_s(pos) instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) world.func_175625_s(pos);
            if (chest != null) {
                // A new seed is drawn from the world's field_73012_v on each call.
                chest.func_189404_a(new ResourceLocation(lootTableId), world.field_73012_v.nextLong());
            }
        }
    }

    public static List<ItemStack> generateLoot(WorldServer world, String lootTableId, EntityPlayerMP player) {
        LootTable table = world.func_184146_ak().func_186521_a(new ResourceLocation(lootTableId));
        if (table != null) {
            LootContext context = new LootContext.Builder(world).func_186470_a(player).func_186471_a();
            return table.func_186462_a(world.field_73012_v, context);
        }
        // If the table does not resolve, the caller gets an empty immutable list rather than null.
        return Collections.emptyList();
    }
}
