// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.DimensionType;

public class DimensionManager {
    private static final Map<Integer, DimensionType> DIMENSIONS = new HashMap<>();

    static { DIMENSIONS.put(0, DimensionType.OVERWORLD); }

    public static void registerDimension(int id, DimensionType type) {
        if (DIMENSIONS.containsKey(id)) throw new IllegalArgumentException("Dimension " + id + " is taken");
        DIMENSIONS.put(id, type);
    }

    public static boolean isDimensionRegistered(int id) { return DIMENSIONS.containsKey(id); }
}
