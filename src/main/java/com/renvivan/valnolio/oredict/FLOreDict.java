/*
 * Registers items, blocks and stacks under ore dictionary names and looks up the stacks registered
 * under a name, each by delegating directly to Forge's OreDictionary.
 */
package com.renvivan.valnolio.oredict;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * 矿词典助手
 * 封装 Forge OreDictionary
 */
public class FLOreDict {

    /**
     * 注册物品矿词
     */
    public static void register(String oreName, Item item) {
        OreDictionary.registerOre(oreName, item);
    }

    /**
     * 注册方块矿词
     */
    public static void register(String oreName, Block block) {
        OreDictionary.registerOre(oreName, block);
    }

    /**
     * 注册 ItemStack 矿词
     */
    public static void register(String oreName, ItemStack stack) {
        OreDictionary.registerOre(oreName, stack);
    }

    /**
     * 获取矿词下的所有物品
     */
    public static List<ItemStack> getOres(String oreName) {
        // The name is passed through unchanged, so lookups must use the same spelling and case
        // that was used at registration.
        return OreDictionary.getOres(oreName);
    }
}
