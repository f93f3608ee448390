// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public final NetHandlerPlayClient field_71174_a;

    public EntityPlayerSP(World world, String name, NetHandlerPlayClient connection) {
        super(world, name);
        field_71174_a = connection;
    }

    public void sendChatMessage(String message) { field_71174_a.player.field_71135_a.processChatMessage(message); }
}
