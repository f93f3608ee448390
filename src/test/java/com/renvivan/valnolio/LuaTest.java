/*
 * Boots once without a client, joins Steve and keeps him and the world for every test, so block
 * changes made by one test remain for the tests after it. Each test writes a script with
 * Host.script, runs or loads it through FLLua, and checks what Steve was sent (steve.lines), what
 * the world showed (world.shown), the world's state and the captured log. Tests that load a script
 * unload it at the end, so its hooks do not answer events in later tests.
 */
package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.lua.FLLua;

import java.util.Arrays;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** Scripts in fl_scripts/, run or loaded through FLLua, on the stand-in world and players. */
class LuaTest {
    static EntityPlayerMP steve;
    static WorldServer world;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot(false);
        steve = Host.join("Steve");
        world = Host.world();
    }

    /**
     * Both lists collect output across tests, so they are emptied before each test to leave only
     * that test's messages for its assertions.
     */
    @BeforeEach
    void clear() {
        steve.lines.clear();
        world.shown.clear();
    }

    /**
     * Registry name of the block at the position, for example minecraft:air where nothing was
     * placed.
     */
    static String blockAt(int x, int y, int z) {
        return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c().getRegistryName().toString();
    }

    @Test
    void messagesAndPlayers() throws Exception {
        Host.script("l1", "fl.print('hello log')", "fl.broadcast('to all')", "fl.sendTo('Steve', table.concat(fl.getPlayers(), ','))",
                "fl.teleport('Steve', 10, 70, -5)", "local p = fl.getPos('Steve')", "fl.sendTo('Steve', p.x .. ' ' .. p.y .. ' ' .. p.z)",
                "fl.showTitle('Steve', 'Big', 'small')");
        assertEquals("Script 'l1' ran successfully.", FLLua.runFile("l1"));
        // fl.print goes to the log, prefixed with [FL: and the script name.
        assertTrue(Host.log.contains("[FL:l1] hello log"));
        // The player list is the second message Steve gets, after "to all"; its order is not
        // fixed, so it is split and searched, and removing it leaves the remaining messages in
        // script order.
        assertTrue(Arrays.asList(steve.lines.remove(1).split(",")).contains("Steve"));
        assertEquals(Arrays.asList("to all", "10 70 -5", "[title] Big", "[subtitle] small"), steve.lines);
        // The teleport moved Steve, so field_70161_v holds the third coordinate passed, -5.
        assertEquals(-5, steve.field_70161_v);
    }

    @Test
    void timeWeatherAndBlocks() throws Exception {
        // The fill gives its corners in reverse order (2,0,2 to 0,0,0) and still covers the 3x3
        // square at y 0; planks then replace the centre, so replace turns only the eight stone
        // blocks into glowstone.
        Host.script("l2", "fl.setTime(6000)", "fl.setWeather('thunder')", "fl.sendTo('Steve', fl.getTime() .. ' ' .. fl.getWeather())",
                "fl.setWeather('rain')", "fl.sendTo('Steve', fl.getWeather())",
                "fl.setBlock(1, 2, 3, 'minecraft:wool', 14)", "local b = fl.getBlock(1, 2, 3)", "fl.sendTo('Steve', b.id .. ':' .. b.meta)",
                "fl.fill(2, 0, 2, 0, 0, 0, 'minecraft:stone')", "fl.setBlock(1, 0, 1, 'minecraft:planks')",
                "fl.replace(0, 0, 0, 2, 0, 2, 'minecraft:stone', 'minecraft:glowstone')");
        FLLua.runFile("l2");
        assertEquals(Arrays.asList("6000 thunder", "rain", "minecraft:wool:14"), steve.lines);
        // After the change from thunder to rain, func_72911_I is false.
        assertFalse(world.func_72911_I());
        assertEquals("minecraft:glowstone", blockAt(0, 0, 0));
        assertEquals("minecraft:glowstone", blockAt(2, 0, 2));
        assertEquals("minecraft:planks", blockAt(1, 0, 1));
        assertEquals("minecraft:air", blockAt(0, 1, 0));
    }

    @Test
    void entitiesAndEffects() throws Exception {
        Host.script("l3", "fl.spawnEntity(1, 64, 1, 'minecraft:zombie')", "fl.spawnEntity(1, 64, 1, 'minecraft:nope')",
                "fl.spawnItem(2, 64, 2, 'minecraft:diamond', 3)", "fl.spawnParticle('heart', 0, 64, 0, 5)",
                "fl.playSound(0, 64, 0, 'minecraft:entity.player.levelup', 1, 1)",
                "fl.effect('lightning', 5, 64, 5)", "fl.effect('firework', 5, 64, 5)", "fl.effect('heal', 5, 64, 5)");
        FLLua.runFile("l3");
        // The unknown minecraft:nope spawn adds no line. The item spawns as minecraft:item;
        // firework adds a launch sound and 30 sparks one block higher, and heal a levelup sound
        // and 15 hearts one block higher.
        assertEquals(Arrays.asList("[Entity] minecraft:zombie spawned at (1.0, 64.0, 1.0)", "[Entity] minecraft:item spawned at (2.0, 64.0, 2.0)",
                "[Particle] heart x5 at (0.0, 64.0, 0.0)", "[Sound] minecraft:entity.player.levelup at (0.0, 64.0, 0.0) volume 1.0 pitch 1.0",
                "[Lightning] at (5.0, 64.0, 5.0)",
                "[Sound] minecraft:entity.firework.launch at (5.0, 64.0, 5.0) volume 1.0 pitch 1.0", "[Particle] fireworksSpark x30 at (5.0, 65.0, 5.0)",
                "[Sound] minecraft:entity.player.levelup at (5.0, 64.0, 5.0) volume 1.0 pitch 1.0", "[Particle] heart x15 at (5.0, 65.0, 5.0)"), world.shown);
        // The item was the last entity spawned, so it sits at the end of loadedEntityList; its
        // toString is count, x, id.
        EntityItem item = (EntityItem) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
        assertEquals("3xminecraft:diamond", item.item.toString());
        assertTrue(world.weatherEffects.get(0) instanceof EntityLightningBolt);
    }

    @Test
    void runCommandRunsAsTheServer() throws Exception {
        // The command is run as the server and loads the example script, which is why listLoaded
        // then contains it.
        Host.script("l4", "fl.runCommand('fl script load example')");
        FLLua.runFile("l4");
        assertTrue(FLLua.listLoaded().contains("example"));
        FLLua.unloadFile("example");
    }

    @Test
    void loadedScriptsGetEvents() throws Exception {
        Host.script("l5", "fl.on('playerJoin', function(n) fl.sendTo('Steve', 'join ' .. n) end)",
                "fl.on('playerLeave', function(n) fl.sendTo('Steve', 'leave ' .. n) end)",
                "fl.on('chat', function(n, m) error('boom') end)",
                "fl.on('chat', function(n, m) fl.sendTo('Steve', n .. ' said ' .. m) end)",
                "fl.on('playerDeath', function(n) fl.sendTo('Steve', 'death ' .. n) end)",
                "fl.on('serverTick', function() fl.sendTo('Steve', 'tick') end)");
        Host.script("once", "fl.on('chat', function(n, m) fl.sendTo('Steve', 'once') end)");
        FLLua.runFile("once");
        // fl.on in a run-once script only logs this warning; the hook is not kept, so 'once' never
        // reaches Steve.
        assertTrue(Host.log.contains("[FL:once] fl.on() called in a run-once script. Use /fl script load to keep hooks."));
        FLLua.loadFile("l5");
        Launcher.handle("join Alex");
        Launcher.handle("chat Alex hi");
        Launcher.handle("die Alex");
        Launcher.handle("leave Alex");
        // 45 ticks produce two serverTick calls, not 45, as the two 'tick' lines show.
        Launcher.handle("tick 45");
        // The third line of l5 throws, yet the next chat handler still answers; handler replies
        // come before the echoed "<Alex> hi".
        assertEquals(Arrays.asList("join Alex", "Alex said hi", "<Alex> hi", "death Alex", "leave Alex", "tick", "tick"), steve.lines);
        assertTrue(Host.log.contains("[ValnoLio] Lua error in 'chat' handler: l5:3 boom"));
        FLLua.unloadFile("l5");
    }

    @Test
    void exampleScriptAnswersChat() {
        FLLua.loadFile("example");
        // The time is set before Bob joins so that !time can be checked as 1234.
        world.func_72877_b(1234);
        EntityPlayerMP bob = Host.join("Bob");
        Launcher.handle("chat Bob !time");
        Launcher.handle("chat Bob !players");
        assertEquals(Arrays.asList("Welcome, Bob! Fish Lib scripts are active.", "World time: 1234", "<Bob> !time",
                "Online: Steve, Bob", "<Bob> !players"), bob.lines);
        FLLua.unloadFile("example");
    }

    @Test
    void luaFromJava() throws Exception {
        // A returned value comes back as its text; a chunk that returns nothing gives the success
        // message instead.
        assertEquals("42", valnolio.valnolio_2.lua("return 10 + 32"));
        assertEquals("Executed Lua successfully.", valnolio.valnolio_2.lua("local x = 1"));
        // FL.lua names its chunk FLFacade, so the error carries FLFacade:1 as its source and line.
        assertEquals("Lua error in FLFacade: FLFacade:1 bad", FL.lua("error('bad')"));
        Host.script("l6", "fl.setBlock(7, 7, 7, 'minecraft:glowstone')");
        assertEquals("Script 'l6' ran successfully.", valnolio.valnolio_2.script("l6"));
        assertEquals("minecraft:glowstone", blockAt(7, 7, 7));
    }
}
