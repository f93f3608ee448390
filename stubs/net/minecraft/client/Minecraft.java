// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

/** The game client: its local player, the open screen (427x240) and its queued tasks. */
public class Minecraft {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static Minecraft instance;

    public final EntityPlayerSP field_71439_g;
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen currentScreen;
    private final List<Runnable> tasks = new ArrayList<>();

    public Minecraft(EntityPlayerSP player) {
        field_71439_g = player;
        instance = this;
    }

    /** getMinecraft: null on a dedicated server. */
    public static Minecraft func_71410_x() { return instance; }

    /** displayGuiScreen: posts GuiOpenEvent, then opens what the event holds. */
    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        currentScreen = event.getGui();
        if (currentScreen == null) {
            System.out.println("[Client] screen closed");
            return;
        }
        currentScreen.setWorldAndResolution(this, WIDTH, HEIGHT);
        System.out.println("[Client] screen opened: " + currentScreen.getClass().getSimpleName());
    }

    /** addScheduledTask */
    public synchronized void func_152344_a(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, and those they queue, until none is left. */
    public void runScheduledTasks() {
        while (true) {
            Runnable task;
            synchronized (this) {
                if (tasks.isEmpty()) return;
                task = tasks.remove(0);
            }
            task.run();
        }
    }
}
