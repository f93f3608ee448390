// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common.registry;

import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistry;

/** Blocks and items registered here land in Block.REGISTRY and Item.REGISTRY, until the launcher locks them. */
public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>(Block.field_149771_c, Block::getRegistryName);
    public static final Registry<Item> ITEMS = new Registry<>(Item.field_150901_e, Item::getRegistryName);

    public static class Registry<V> implements IForgeRegistry<V> {
        private final RegistryNamespaced<ResourceLocation, V> objects;
        private final Function<V, ResourceLocation> names;
        public boolean locked;

        Registry(RegistryNamespaced<ResourceLocation, V> objects, Function<V, ResourceLocation> names) {
            this.objects = objects;
            this.names = names;
        }

        @Override public void register(V value) {
            if (locked) throw new IllegalStateException("The registry is locked: register in preInit or in RegistryEvent.Register");
            // Forge rejects a null registry name; this stub does not check.
            objects.put(names.apply(value), value);
        }

        @Override public ResourceLocation getKey(V value) {
            ResourceLocation name = names.apply(value);
            // For an unregistered value Forge gives its default key, if any; this stub gives null.
            return name != null && objects.func_82594_a(name) == value ? name : null;
        }
    }
}
