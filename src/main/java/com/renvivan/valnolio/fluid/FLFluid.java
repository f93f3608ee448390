package com.renvivan.valnolio.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

/** Fluid and bucket registration. */
public class FLFluid {
    static {
        try {
            FluidRegistry.enableUniversalBucket();
        } catch (Throwable ignored) {}
    }

    /**
     * Registers a fluid (and its bucket) in one call and returns the Forge
     * {@link Fluid} instance. An already-registered fluid of that name is returned as is.
     */
    public static Fluid register(String name, String stillTexture, String flowingTexture) {
        Fluid fluid = FluidRegistry.getFluid(name);
        if (fluid == null) {
            fluid = new Fluid(name,
                    new ResourceLocation("minecraft", stillTexture),
                    new ResourceLocation("minecraft", flowingTexture));
            if (FluidRegistry.registerFluid(fluid)) {
                try { FluidRegistry.addBucketForFluid(fluid); } catch (Throwable ignored) {}
            }
        }
        return fluid;
    }

    /** Retrieves an already-registered fluid, or null. */
    public static Fluid get(String name) {
        return FluidRegistry.getFluid(name);
    }
}
