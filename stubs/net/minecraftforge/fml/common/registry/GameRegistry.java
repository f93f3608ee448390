// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();
    /** Shaped recipes by name: the output, then the pattern and keys as given. */
    public static final Map<ResourceLocation, Object[]> RECIPES = new LinkedHashMap<>();
    public static final Map<Item, ItemStack> SMELTING = new LinkedHashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) { TILE_ENTITIES.put(key, type); }

    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params) {
        RECIPES.put(name, new Object[]{output, params});
    }

    public static void addSmelting(Item input, ItemStack output, float xp) { SMELTING.put(input, output); }
}
