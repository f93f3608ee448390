// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.potion;

import net.minecraft.init.MobEffects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Potion {
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<>();
    static { MobEffects.init(); }

    public final ResourceLocation name;

    public Potion(ResourceLocation name) { this.name = name; }

    /** getPotionFromResourceLocation: null for a name it does not hold. */
    public static Potion func_180142_b(String location) { return field_188414_b.func_82594_a(new ResourceLocation(location)); }
}
