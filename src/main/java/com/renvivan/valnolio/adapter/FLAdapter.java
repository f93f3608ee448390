/*
 * Translates block ids from a newer per-variant naming scheme into a legacy id plus a metadata
 * value, then resolves the result to a block state. A static initializer fills two maps through
 * registerBlockMap, and both maps are keyed by the same modern id, so they always hold the same
 * keys. adaptBlockState checks these maps before looking the id up in the block registry. Ids
 * missing from the table pass through unchanged, keeping the caller's default meta.
 */
package com.renvivan.valnolio.adapter;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;

public class FLAdapter {

    /**
     * These maps are written only by registerBlockMap and read only by adaptBlockState. Because
     * they are kept in step, the meta fetched after a successful id check is never null and
     * unboxes without error.
     */
    private static final Map<String, String> MODERN_TO_LEGACY_ID = new HashMap<>();
    private static final Map<String, Integer> MODERN_TO_LEGACY_META = new HashMap<>();

    static {
        registerBlockMap("minecraft:white_wool", "minecraft:wool", 0);
        registerBlockMap("minecraft:orange_wool", "minecraft:wool", 1);
        registerBlockMap("minecraft:magenta_wool", "minecraft:wool", 2);
        registerBlockMap("minecraft:light_blue_wool", "minecraft:wool", 3);
        registerBlockMap("minecraft:yellow_wool", "minecraft:wool", 4);
        registerBlockMap("minecraft:lime_wool", "minecraft:wool", 5);
        registerBlockMap("minecraft:pink_wool", "minecraft:wool", 6);
        registerBlockMap("minecraft:gray_wool", "minecraft:wool", 7);
        registerBlockMap("minecraft:light_gray_wool", "minecraft:wool", 8);
        registerBlockMap("minecraft:cyan_wool", "minecraft:wool", 9);
        registerBlockMap("minecraft:purple_wool", "minecraft:wool", 10);
        registerBlockMap("minecraft:blue_wool", "minecraft:wool", 11);
        registerBlockMap("minecraft:brown_wool", "minecraft:wool", 12);
        registerBlockMap("minecraft:green_wool", "minecraft:wool", 13);
        registerBlockMap("minecraft:red_wool", "minecraft:wool", 14);
        registerBlockMap("minecraft:black_wool", "minecraft:wool", 15);

        // The stone variants start at meta 1. Plain "minecraft:stone" is not listed, so it passes
        // through with whatever meta the caller gives.
        registerBlockMap("minecraft:granite", "minecraft:stone", 1);
        registerBlockMap("minecraft:polished_granite", "minecraft:stone", 2);
        registerBlockMap("minecraft:diorite", "minecraft:stone", 3);
        registerBlockMap("minecraft:polished_diorite", "minecraft:stone", 4);
        registerBlockMap("minecraft:andesite", "minecraft:stone", 5);
        registerBlockMap("minecraft:polished_andesite", "minecraft:stone", 6);

        // Only three concrete colours are registered. Any other colour id stays unmapped and
        // resolves only if the registry knows that id as written.
        registerBlockMap("minecraft:white_concrete", "minecraft:concrete", 0);
        registerBlockMap("minecraft:red_concrete", "minecraft:concrete", 14);
        registerBlockMap("minecraft:blue_concrete", "minecraft:concrete", 11);

        registerBlockMap("minecraft:oak_planks", "minecraft:planks", 0);
        registerBlockMap("minecraft:spruce_planks", "minecraft:planks", 1);
        registerBlockMap("minecraft:birch_planks", "minecraft:planks", 2);
        registerBlockMap("minecraft:jungle_planks", "minecraft:planks", 3);
        registerBlockMap("minecraft:acacia_planks", "minecraft:planks", 4);
        registerBlockMap("minecraft:dark_oak_planks", "minecraft:planks", 5);
    }

    /**
     * Registering the same modernId again overwrites both entries, so the last registration wins.
     */
    private static void registerBlockMap(String modernId, String legacyId, int meta) {
        MODERN_TO_LEGACY_ID.put(modernId, legacyId);
        MODERN_TO_LEGACY_META.put(modernId, meta);
    }

    /**
     * For example, ("minecraft:granite", 0) becomes "minecraft:stone" with meta 1, and defaultMeta
     * is ignored. ("minecraft:dirt", 2) is looked up as written, with meta 2.
     */
    public static IBlockState adaptBlockState(String id, int defaultMeta) {
        String targetId = id;
        int targetMeta = defaultMeta;

        if (MODERN_TO_LEGACY_ID.containsKey(id)) {
            targetId = MODERN_TO_LEGACY_ID.get(id);
            targetMeta = MODERN_TO_LEGACY_META.get(id);
        }

        // If this registry lookup returns null, the method does not pass the null on; it builds a
        // state from the block with targetMeta only when a block was found.
        Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(targetId));
        if (block != null) {
            return block.func_176203_a(targetMeta);
        }
        // This fallback covers any id the lookup cannot resolve. An unknown id yields the default
        // state of Blocks.field_150348_b instead of null.
        return Blocks.field_150348_b.func_176223_P();
    }
}
