// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType("overworld", "", 0, null);

    public final String name;
    public final String suffix;
    public final int id;
    public final Class<? extends WorldProvider> provider;

    private DimensionType(String name, String suffix, int id, Class<? extends WorldProvider> provider) {
        this.name = name;
        this.suffix = suffix;
        this.id = id;
        this.provider = provider;
    }

    /**
     * keepLoaded is ignored here; Forge adds a new enum constant and keeps it loaded.
     */
    public static DimensionType register(String name, String suffix, int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        return new DimensionType(name, suffix, id, provider);
    }
}
