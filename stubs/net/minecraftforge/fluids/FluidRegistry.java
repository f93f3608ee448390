// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new HashMap<>();
    private static final Set<Fluid> BUCKET_FLUIDS = new LinkedHashSet<>();
    public static boolean universalBucket;

    public static void enableUniversalBucket() { universalBucket = true; }

    /** False when a fluid of that name is already registered. */
    public static boolean registerFluid(Fluid fluid) { return FLUIDS.putIfAbsent(fluid.getName(), fluid) == null; }

    public static Fluid getFluid(String name) { return FLUIDS.get(name); }

    public static boolean addBucketForFluid(Fluid fluid) { return BUCKET_FLUIDS.add(fluid); }

    public static Set<Fluid> getBucketFluids() { return BUCKET_FLUIDS; }
}
