// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.advancements;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    public final ResourceLocation id;
    public final List<String> criteria;

    public Advancement(ResourceLocation id, String... criteria) {
        this.id = id;
        this.criteria = Arrays.asList(criteria);
    }
}
