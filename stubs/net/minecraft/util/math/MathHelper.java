// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.math;

public class MathHelper {
    /** sqrt */
    public static float func_76133_a(double value) { return (float) Math.sqrt(value); }
}
