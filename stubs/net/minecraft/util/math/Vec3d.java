// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a, field_72448_b, field_72449_c;

    public Vec3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }

    /** add */
    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    /** distanceTo */
    public double func_72438_d(Vec3d o) {
        return Math.sqrt(Math.pow(o.field_72450_a - field_72450_a, 2) + Math.pow(o.field_72448_b - field_72448_b, 2) + Math.pow(o.field_72449_c - field_72449_c, 2));
    }
}
