// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final EntityPlayerMP player;

    public MessageContext(Side side, EntityPlayerMP player) {
        this.side = side;
        this.player = player;
    }

    public NetHandlerPlayServer getServerHandler() { return player == null ? null : player.field_71135_a; }
}
