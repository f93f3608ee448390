package com.renvivan.valnolio.world;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.DimensionManager;

/**
 * Helpers for custom dimensions.
 *
 * Thin wrappers around DimensionType and DimensionManager registration.
 */
public class FLDimension {

    /**
     * Register a new DimensionType and register it with DimensionManager.
     * This does NOT create the actual WorldProvider — you must provide one.
     *
     * @param typeName   internal name
     * @param suffix     dimension suffix
     * @param id         dimension id
     * @param provider   the WorldProvider class
     * @param keepLoaded whether to keep the dimension loaded
     * @return the created DimensionType
     */
    public static DimensionType registerDimensionType(String typeName, String suffix,
                                                       int id, Class<? extends WorldProvider> provider,
                                                       boolean keepLoaded) {
        DimensionType type = DimensionType.register(typeName, suffix, id, provider, keepLoaded);
        DimensionManager.registerDimension(id, type);
        return type;
    }

    /**
     * Register a dimension id for an existing DimensionType
     * (DimensionManager.registerDimension), unless the id is already registered.
     */
    public static void registerDimensionInstance(int id, DimensionType type) {
        if (!DimensionManager.isDimensionRegistered(id)) {
            DimensionManager.registerDimension(id, type);
        }
    }

    /**
     * @return true if the given dimension id is already registered
     */
    public static boolean isRegistered(int id) {
        return DimensionManager.isDimensionRegistered(id);
    }
}
