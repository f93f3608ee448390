// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/** The vanilla items that Fish Lib and the tests name. */
public class Items {
    public static final Item field_151152_bP = register("fireworks");

    static {
        register("diamond");
        register("stick");
        register("apple");
    }

    private static Item register(String name) {
        Item item = new Item().setRegistryName(new ResourceLocation(name));
        Item.field_150901_e.put(item.getRegistryName(), item);
        return item;
    }

    public static void init() {
    }
}
