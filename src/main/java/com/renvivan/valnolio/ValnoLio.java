/*
 * Forge mod entry point wiring the library up during loading. Pre-initialisation sets up version
 * and event-bus support, registers the registry and Lua event handlers on the Forge bus, starts
 * the Lua engine rooted at the game directory and loads companion mods from that directory's mods
 * folder; initialisation only logs readiness, and server start registers the FL command.
 */
package com.renvivan.valnolio;

import com.renvivan.valnolio.adapter.FLVersion;
import com.renvivan.valnolio.command.CommandFL;
import com.renvivan.valnolio.event.FLEventBus;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.lua.FLLua;
import com.renvivan.valnolio.lua.FLLuaEventHandler;
import com.renvivan.valnolio.registry.FLRegistry;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = "valnolio", name = "Fish Lib", version = "1.2.0")
public class ValnoLio {
    // 创建一个日志记录器
    public static final Logger LOGGER = LogManager.getLogger("Fish Lib");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Fish Lib 1.2.0 initializing...");
        // These two setup calls run first, ahead of every handler registration and the mod scan.
        FLVersion.init();
        FLEventBus.init();
        // 注册注册器的事件处理
        MinecraftForge.EVENT_BUS.register(new FLRegistry());
        // 初始化 Lua 引擎
        FLLua.init(event.getModConfigurationDirectory().getParentFile());
        MinecraftForge.EVENT_BUS.register(new FLLuaEventHandler());
        // 扫描 mods 目录，加载附属 mod
        FLModLoader.scanAndLoadStandaloneMods(new File(event.getModConfigurationDirectory().getParentFile(), "mods"));
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LOGGER.info("Fish Lib ready.");
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Called on each server start, so each server gets a fresh CommandFL instance.
        event.registerServerCommand(new CommandFL());
    }
}
