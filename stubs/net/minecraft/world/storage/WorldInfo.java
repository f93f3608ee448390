// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world.storage;

public class WorldInfo {
    private boolean raining, thundering;

    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }
    /** setRaining */
    public void func_76084_b(boolean value) { raining = value; }
    /** setThundering */
    public void func_76069_a(boolean value) { thundering = value; }
}
