// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class SPacketSoundEffect implements Packet {
    /**
     * Keeps only the printed line, not the packet's fields.
     */
    private final String line;

    public SPacketSoundEffect(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
        line = String.format("[Sound] %s at (%.1f, %.1f, %.1f) volume %s pitch %s", sound.getSoundName(), x, y, z, volume, pitch);
    }

    @Override public String toString() { return line; }
}
