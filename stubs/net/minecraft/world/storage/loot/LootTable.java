// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Each entry gives its item with a count between its bounds. */
public class LootTable {
    private final List<Object[]> entries = new ArrayList<>();

    LootTable entry(String item, int min, int max) {
        entries.add(new Object[]{item, min, max});
        return this;
    }

    /** generateLootForPools */
    public List<ItemStack> func_186462_a(Random random, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        for (Object[] e : entries) {
            int min = (Integer) e[1], max = (Integer) e[2];
            loot.add(new ItemStack(Item.field_150901_e.func_82594_a(new ResourceLocation((String) e[0])), min + random.nextInt(max - min + 1)));
        }
        return loot;
    }
}
