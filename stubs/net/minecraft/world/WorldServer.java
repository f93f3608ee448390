// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.storage.loot.LootTableManager;

public class WorldServer extends World {
    private static final LootTableManager LOOT_TABLES = new LootTableManager();
    public final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** spawnParticle */
    public void func_175739_a(EnumParticleTypes particle, double x, double y, double z, int count,
                              double xOffset, double yOffset, double zOffset, double speed, int... args) {
        // Offsets, speed and args are ignored; the game sends particle packets to nearby players
        // instead of showing text.
        show(String.format("[Particle] %s x%d at (%.1f, %.1f, %.1f)", particle.getParticleName(), count, x, y, z));
    }

    /** getLootTableManager */
    public LootTableManager func_184146_ak() { return LOOT_TABLES; }
}
