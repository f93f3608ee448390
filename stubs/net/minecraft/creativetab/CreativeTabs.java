// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    /**
     * The label is ignored here, but Minecraft keeps it.
     */
    public CreativeTabs(String label) { }

    /** createIcon */
    public abstract ItemStack func_78016_d();
}
