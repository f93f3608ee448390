// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util;

public enum EnumParticleTypes {
    /**
     * Only three types; any other name gives null.
     */
    HEART("heart"), FIREWORKS_SPARK("fireworksSpark"), FLAME("flame");

    private final String particleName;

    EnumParticleTypes(String particleName) { this.particleName = particleName; }

    public String getParticleName() { return particleName; }

    /** getByName: null for a name it does not know. */
    public static EnumParticleTypes func_186831_a(String name) {
        for (EnumParticleTypes p : values()) if (p.particleName.equals(name)) return p;
        return null;
    }
}
