// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer server;
    /**
     * The connection exists from construction in this stub, unlike Minecraft, where the server
     * assigns it when the player logs in.
     */
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, name);
        this.server = server;
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
    /** getServerWorld */
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    /** getAdvancements */
    public PlayerAdvancements func_192039_O() { return advancements; }
}
