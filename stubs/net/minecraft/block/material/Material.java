// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.block.material;

public class Material {
    public static final Material AIR = new Material(), ROCK = new Material(), CLOTH = new Material(),
            WOOD = new Material(), GLASS = new Material();
}
