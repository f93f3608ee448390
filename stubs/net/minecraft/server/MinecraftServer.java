// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.Entity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The server: its worlds by dimension, its players, its commands and its queued tasks. */
public class MinecraftServer implements ICommandSender {
    public final ServerCommandManager field_71321_q = new ServerCommandManager(this);
    private final File dataDirectory;
    private final PlayerList playerList = new PlayerList();
    private final Map<Integer, WorldServer> worlds = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();

    public MinecraftServer(File dataDirectory) {
        this.dataDirectory = dataDirectory;
        worlds.put(0, new WorldServer(this, 0));
    }

    /** getCommandManager */
    public ServerCommandManager func_71187_D() { return field_71321_q; }
    /** getWorld */
    public WorldServer func_71218_a(int dimension) { return worlds.get(dimension); }
    /** getDataDirectory */
    public File func_71238_n() { return dataDirectory; }
    /** getPlayerList */
    public PlayerList func_184103_al() { return playerList; }

    /** addScheduledTask */
    public synchronized void func_152344_a(Runnable task) { tasks.add(task); }

    /** One server tick: the queued tasks, then the tick event's START and END phases. */
    public void tick() {
        List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : due) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    @Override public String func_70005_c_() { return "Server"; }
    @Override public void func_145747_a(ITextComponent component) {
        System.out.println("[Server] " + TextFormatting.func_110646_a(component.getFormattedText()));
    }
    @Override public Entity func_174793_f() { return null; }
}
