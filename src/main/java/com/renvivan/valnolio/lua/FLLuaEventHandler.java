/*
 * Forwards Forge server events to FLLua.fireEvent under fixed names, with the event's data as
 * extra arguments. Deaths reach scripts only for players, and "serverTick" fires once per 20 ticks
 * using a counter kept in this instance.
 */
package com.renvivan.valnolio.lua;

import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class FLLuaEventHandler {

    /**
     * END-phase ticks since the last "serverTick"; it resets to 0 on reaching 20.
     */
    private int tickCounter = 0;

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        FLLua.fireEvent("playerJoin", event.player.func_70005_c_());
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        FLLua.fireEvent("playerLeave", event.player.func_70005_c_());
    }

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {
        FLLua.fireEvent("chat", event.getUsername(), event.getMessage());
    }

    @SubscribeEvent
    public void onPlayerDeath(net.minecraftforge.event.entity.living.LivingDeathEvent event) {
        // LivingDeathEvent covers every living entity, so non-players are filtered out here.
        if (event.getEntityLiving() instanceof net.minecraft.entity.player.EntityPlayer) {
            FLLua.fireEvent("playerDeath", event.getEntityLiving().func_70005_c_());
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick fires twice (START and END), so counting only END keeps 20 counts equal
        // to 20 ticks.
        if (event.phase != TickEvent.Phase.END) return;
        tickCounter++;
        // fire the script tick every 20 server ticks
        if (tickCounter >= 20) {
            tickCounter = 0;
            FLLua.fireEvent("serverTick");
        }
    }
}
