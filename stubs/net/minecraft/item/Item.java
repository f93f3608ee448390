// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    static { Items.init(); }

    private ResourceLocation registryName;
    public String translationKey;
    public int maxStackSize = 64;
    public int maxDamage;
    public CreativeTabs tab;

    /** setTranslationKey */
    public Item func_77655_b(String key) { translationKey = key; return this; }
    /** setMaxStackSize */
    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    /** setMaxDamage */
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }
    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs value) { tab = value; return this; }

    /**
     * A second call overwrites the name here, unlike Forge, which throws IllegalStateException
     * once a name is set.
     */
    public Item setRegistryName(ResourceLocation name) { registryName = name; return this; }
    public ResourceLocation getRegistryName() { return registryName; }
}
