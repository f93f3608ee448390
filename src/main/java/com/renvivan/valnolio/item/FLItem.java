package com.renvivan.valnolio.item;

import com.renvivan.valnolio.registry.FLRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Factory helpers for creating and registering items. */
public class FLItem {

    /**
     * Sets up an item and registers it in the Forge registry, then returns it.
     *
     * @param item             The item instance.
     * @param modId            Mod ID.
     * @param name             Registry and unlocalized name.
     * @param maxStackSize     Maximum stack size.
     * @param tab              Creative tab (null = none).
     * @return The same item for chaining.
     */
    public static <T extends Item> T setup(T item, String modId, String name, int maxStackSize, CreativeTabs tab) {
        item.func_77655_b(name);
        item.setRegistryName(new ResourceLocation(modId, name));
        item.func_77625_d(maxStackSize);
        item.func_77637_a(tab);
        FLRegistry.registerItem(item);
        return item;
    }

    /**
     * Sets up and registers a durable (non-stackable) item.
     */
    public static <T extends Item> T setupDurable(T item, String modId, String name, int maxDamage, CreativeTabs tab) {
        item.func_77655_b(name);
        item.setRegistryName(new ResourceLocation(modId, name));
        item.func_77656_e(maxDamage);
        item.func_77625_d(1);
        item.func_77637_a(tab);
        FLRegistry.registerItem(item);
        return item;
    }

    /**
     * Creates an item stack with the given count and meta.
     */
    public static ItemStack createStack(Item item, int amount, int meta) {
        return new ItemStack(item, amount, meta);
    }

    /**
     * Returns true if the stack is not empty and holds the given item.
     */
    public static boolean isItem(ItemStack stack, Item item) {
        return !stack.func_190926_b() && stack.func_77973_b() == item;
    }
}
