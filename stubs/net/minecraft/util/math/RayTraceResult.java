// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.math;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public final Type field_72313_a;
    /** hitVec */
    public final Vec3d field_72307_f;
    private final BlockPos pos;

    public RayTraceResult(Type type, Vec3d hitVec, BlockPos pos) { field_72313_a = type; field_72307_f = hitVec; this.pos = pos; }

    /** getBlockPos */
    public BlockPos func_178782_a() { return pos; }
}
