package com.renvivan.valnolio.event;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Fish Lib 事件总线
 * Fish Lib 的事件 (FLEvents) 在 Forge 事件总线上触发，所以这里注册的监听器同时收到 Forge 和 Fish Lib 的事件。
 */
public class FLEventBus {

    private static EventBus bus;

    /**
     * 在 preInit 中最先调用
     */
    public static void init() {
        bus = MinecraftForge.EVENT_BUS;
    }

    /**
     * 注册监听器 (它的 @SubscribeEvent 方法)
     */
    public static void register(Object listener) {
        bus.register(listener);
    }
}
