// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public boolean field_70133_I, field_70160_al;
    public int field_71093_bK;
    public float rotationYaw, rotationPitch;
    public float width = 0.6F, height = 1.8F;
    public boolean isDead, sneaking, invisible, noGravity, alwaysRenderNameTag;
    public String customName = "";
    /** The entity id, like minecraft:zombie. */
    public String type = "minecraft:entity";

    public Entity(World world) {
        field_70170_p = world;
        if (world != null) field_71093_bK = world.dimension;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        rotationYaw = yaw;
        rotationPitch = pitch;
    }

    /**
     * Without a custom name this gives the id's path, e.g. zombie for minecraft:zombie; vanilla
     * gives the translated entity name.
     */
    @Override public String func_70005_c_() { return customName.isEmpty() ? type.substring(type.indexOf(':') + 1) : customName; }
    @Override public void func_145747_a(ITextComponent component) { }
    @Override public Entity func_174793_f() { return this; }

    public float getEyeHeight() { return height * 0.85F; }

    /** getEntityBoundingBox */
    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70165_t - width / 2, field_70163_u, field_70161_v - width / 2,
                field_70165_t + width / 2, field_70163_u + height, field_70161_v + width / 2);
    }

    /** getPositionEyes */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + getEyeHeight(), field_70161_v); }

    /** getLook: yaw 0 faces south (+z), pitch 90 faces down. */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored, so the rotation is never interpolated between ticks as vanilla
        // does.
        double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() { return false; }
    /** isSneaking */
    public boolean func_70093_af() { return sneaking; }

    /** setDead: the entity leaves its world. */
    public void func_70106_y() {
        isDead = true;
        // The entity leaves the list at once; vanilla only marks it dead and the world removes it
        // on its next entity update.
        if (field_70170_p != null) field_70170_p.loadedEntityList.remove(this);
    }

    /** onKillCommand */
    public void func_174812_G() { func_70106_y(); }

    /** setCustomNameTag */
    public void func_96094_a(String name) { customName = name; }
    /** setAlwaysRenderNameTag */
    public void func_174805_g(boolean value) { alwaysRenderNameTag = value; }
    /** setInvisible */
    public void func_82142_c(boolean value) { invisible = value; }
    /** setNoGravity */
    public void func_189654_d(boolean value) { noGravity = value; }

    /** playSound */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, SoundCategory.NEUTRAL, volume, pitch);
    }

    public String at() { return String.format("(%.1f, %.1f, %.1f)", field_70165_t, field_70163_u, field_70161_v); }
}
