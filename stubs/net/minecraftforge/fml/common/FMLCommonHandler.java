// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }
    public Side getSide() { return side; }

    /** Set by the launcher as it boots the host. */
    public void setHost(MinecraftServer server, Side side) {
        this.server = server;
        this.side = side;
    }
}
