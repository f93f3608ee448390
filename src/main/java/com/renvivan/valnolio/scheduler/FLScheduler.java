/*
 * Queues Runnables to run at the end of a server tick, either once after a delay or repeatedly at
 * an interval, and runOnServer hands work straight to the server. runLater and runRepeating add to
 * the shared tasks list under the class lock, and the first of these calls registers a single
 * SchedulerHandler. At each tick end that handler counts down every task, runs those that reach
 * zero, and then either resets or removes them.
 */
package com.renvivan.valnolio.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * 简单的同步任务调度器
 * <p>
 * 在需要延时执行或快捷提交主线程任务时使用。任务在 ServerTick 的 END 阶段推进。
 */
public class FLScheduler {

    /**
     * Guarded by the FLScheduler class lock, which both the static synchronized methods and the
     * tick handler take.
     */
    private static final List<ScheduledTask> tasks = new ArrayList<>();
    private static boolean registered = false;

    private static synchronized void ensureRegistered() {
        if (!registered) {
            // The flag is set before registering, so the handler joins the event bus at most once
            // however many tasks are scheduled.
            registered = true;
            MinecraftForge.EVENT_BUS.register(new SchedulerHandler());
        }
    }

    /**
     * 延迟执行一次任务
     */
    public static synchronized void runLater(Runnable action, int delayTicks) {
        ensureRegistered();
        // The delay is decremented before it is tested, so a delayTicks of 0 or 1 runs at the next
        // tick end and 3 runs at the third.
        tasks.add(new ScheduledTask(action, delayTicks, false, 0));
    }

    /**
     * 重复执行任务
     */
    public static synchronized void runRepeating(Runnable action, int initialDelayTicks, int intervalTicks) {
        ensureRegistered();
        // After each run the delay resets to intervalTicks, so an interval of 20 runs every 20
        // ticks, and an interval of 0 or 1 runs every tick.
        tasks.add(new ScheduledTask(action, initialDelayTicks, true, intervalTicks));
    }

    /**
     * 提交任务到服务端主线程执行；服务端实例为空时不执行。
     */
    public static void runOnServer(Runnable action) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            // This path bypasses the tasks list and passes the action to the server's
            // func_152344_a; when no server instance exists, the action is dropped without notice.
            server.func_152344_a(action);
        }
    }

    private static class ScheduledTask {
        final Runnable action;
        int delay;
        final boolean repeating;
        final int interval;

        ScheduledTask(Runnable action, int delay, boolean repeating, int interval) {
            this.action = action;
            this.delay = delay;
            this.repeating = repeating;
            this.interval = interval;
        }
    }

    private static class SchedulerHandler {
        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            synchronized (FLScheduler.class) {
                // Iterates over a copy so that tasks.remove, and any runLater called from inside
                // an action on this thread, can change tasks without breaking the loop; tasks
                // added during a pass are first counted down on the next tick.
                Iterator<ScheduledTask> it = new ArrayList<>(tasks).iterator();
                while (it.hasNext()) {
                    ScheduledTask task = it.next();
                    task.delay--;
                    if (task.delay <= 0) {
                        try {
                            // Exceptions are printed and swallowed so that one failing task
                            // neither stops the rest nor escapes the tick, and a repeating task
                            // that throws is still rescheduled.
                            task.action.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (task.repeating) {
                            task.delay = task.interval;
                        } else {
                            tasks.remove(task);
                        }
                    }
                }
            }
        }
    }
}
