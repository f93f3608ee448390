// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class CPacketTabComplete implements Packet {
    public final String message;
    public final BlockPos targetBlock;

    public CPacketTabComplete(String message, BlockPos targetBlock, boolean hasTargetBlock) {
        this.message = message;
        this.targetBlock = targetBlock;
    }
}
