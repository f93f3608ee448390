// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;

public class Fluid {
    private final String name;
    public final ResourceLocation still, flowing;

    /**
     * Forge lowercases the fluid name in this constructor, but this stub keeps it exactly as
     * given.
     */
    public Fluid(String name, ResourceLocation still, ResourceLocation flowing) {
        this.name = name;
        this.still = still;
        this.flowing = flowing;
    }

    public String getName() { return name; }
}
