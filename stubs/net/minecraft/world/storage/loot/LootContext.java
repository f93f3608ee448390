// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world.storage.loot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;

/**
 * Has no luck, looted entity or damage source.
 */
public class LootContext {
    public final WorldServer world;
    public final EntityPlayer player;

    LootContext(WorldServer world, EntityPlayer player) {
        this.world = world;
        this.player = player;
    }

    public static class Builder {
        private final WorldServer world;
        private EntityPlayer player;

        public Builder(WorldServer world) { this.world = world; }

        /** withPlayer */
        public Builder func_186470_a(EntityPlayer value) { player = value; return this; }

        /** build */
        public LootContext func_186471_a() { return new LootContext(world, player); }
    }
}
