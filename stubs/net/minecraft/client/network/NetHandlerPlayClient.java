// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.CPacketTabComplete;
import net.minecraft.util.ITabCompleter;

/** The client's end of the connection to the integrated server, where the local player is {@link #player}. */
public class NetHandlerPlayClient {
    public final EntityPlayerMP player;

    public NetHandlerPlayClient(EntityPlayerMP player) { this.player = player; }

    /** sendPacket: a tab completion is answered by the server's command manager, on the client's next task run. */
    public void func_147297_a(Packet packet) {
        if (!(packet instanceof CPacketTabComplete)) return;
        CPacketTabComplete request = (CPacketTabComplete) packet;
        String[] answer = player.server.func_71187_D().getTabCompletions(player, request.message, request.targetBlock).toArray(new String[0]);
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> {
            if (mc.currentScreen instanceof ITabCompleter) ((ITabCompleter) mc.currentScreen).func_184072_a(answer);
        });
    }
}
