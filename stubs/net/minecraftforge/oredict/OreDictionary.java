// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    private static final Map<String, List<ItemStack>> ORES = new HashMap<>();

    public static void registerOre(String name, Item item) { registerOre(name, new ItemStack(item)); }

    /** A block stands in the dictionary as the item registered under its name. */
    public static void registerOre(String name, Block block) {
        registerOre(name, new ItemStack(Item.field_150901_e.func_82594_a(block.getRegistryName())));
    }

    public static void registerOre(String name, ItemStack stack) { ORES.computeIfAbsent(name, k -> new ArrayList<>()).add(stack); }

    public static List<ItemStack> getOres(String name) { return ORES.getOrDefault(name, new ArrayList<>()); }
}
