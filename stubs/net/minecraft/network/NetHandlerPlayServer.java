// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

/** The server's end of a player's connection: what it sends, the player's client shows. */
public class NetHandlerPlayServer {
    public final EntityPlayerMP player;

    public NetHandlerPlayServer(EntityPlayerMP player) { this.player = player; }

    /** sendPacket */
    public void func_147359_a(Packet packet) { player.show(packet.toString()); }

    /** A line the player typed: a command, or chat (ServerChatEvent, then broadcast as "<name> text"). */
    public void processChatMessage(String message) {
        if (message.startsWith("/")) {
            player.server.func_71187_D().func_71556_a(player, message);
            return;
        }
        ITextComponent line = new TextComponentString("<" + player.func_70005_c_() + "> " + message);
        // Sends the line built here, not a component a listener set on the event; Forge sends that
        // one.
        if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, message, line))) return;
        player.server.func_145747_a(line);
        for (EntityPlayerMP p : player.server.func_184103_al().func_181057_v()) p.func_145747_a(line);
    }
}
