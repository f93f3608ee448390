/*
 * Runs /fl through the server's command manager as a joined player and compares the lines that
 * player receives. Covered are the info line and error messages, Lua scripts, the sub-mod commands
 * and the self-test report. Tab completion and the cancellable command event are tested as well.
 * Boot supplies view.jar, whose class sits under demo.client, for the submod tests.
 */
package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.event.FLEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** /fl as the command manager runs it, for a joined player. */
class CommandTest {
    static EntityPlayerMP steve;

    @BeforeAll
    static void boot() throws Exception {
        // View's init writes the "view" property, so loading the jar can be checked from outside
        // it.
        Host.boot(false, "view.jar", "demo.client.View", "package demo.client; public class View { public static void init() { System.setProperty(\"view\", \"ran\"); } }");
        steve = Host.join("Steve");
    }

    static List<String> run(String line) { return Host.run(steve, line); }

    static List<String> complete(String input) {
        return Launcher.server.func_71187_D().getTabCompletions(steve, input, null);
    }

    @Test
    void infoLineAndErrors() {
        assertEquals(Arrays.asList("Fish Lib v1.0.0 - Run /fl script <subcommand>"), run("/fl"));
        assertEquals(Arrays.asList("[Fish Lib] Unknown script subcommand: nope"), run("/fl script nope"));
        assertEquals(Arrays.asList("[Fish Lib] Unknown submod action: nope"), run("/fl submod nope"));
        assertEquals(Arrays.asList("[Fish Lib] Specify a script name: /fl script run <name>"), run("/fl script run"));
        assertEquals(Arrays.asList("[Fish Lib] Specify JAR filename: /fl submod load <filename.jar>"), run("/fl submod load"));
        List<String> raw = new ArrayList<>();
        // Alex is not joined, and his overridden show records raw text, so the red colour code on
        // the error can be seen.
        EntityPlayerMP alex = new EntityPlayerMP(Launcher.server, Host.world(), "Alex") {
            @Override public void show(String line) { raw.add(line); }
        };
        Launcher.server.func_71187_D().func_71556_a(alex, "fl nope");
        assertEquals(Arrays.asList(TextFormatting.RED + "[Fish Lib] Unknown subcommand: nope"), raw);
    }

    @Test
    void scriptRunBuildsTheArena() {
        // Blocks are sampled at three places in the area the map_builder script builds around (0,
        // 64, 0).
        assertEquals(Arrays.asList("PvP Arena built at (0, 64, 0)!", "Script 'map_builder' ran successfully."), run("/fl script run map_builder"));
        assertEquals("minecraft:stonebrick", Host.world().func_180495_p(new BlockPos(12, 64, -12)).func_177230_c().getRegistryName().toString());
        assertEquals("minecraft:cobblestone_wall", Host.world().func_180495_p(new BlockPos(-12, 68, 5)).func_177230_c().getRegistryName().toString());
        assertEquals("minecraft:glowstone", Host.world().func_180495_p(new BlockPos(12, 69, 12)).func_177230_c().getRegistryName().toString());
        assertEquals(Arrays.asList("Script not found: nope"), run("/fl script run nope"));
    }

    @Test
    void loadedScriptsKeepTheirHandlers() {
        assertEquals(Arrays.asList("Loaded 'example'."), run("/fl script load example"));
        assertTrue(run("/fl script list").get(1).matches("Loaded scripts: .*\\bexample\\b.*"));
        // After a reload, the loaded script's join handler must still greet Bob. Once the script
        // is unloaded, Carl joins with no lines at all.
        run("/fl script reload");
        assertEquals(Arrays.asList("Welcome, Bob! Fish Lib scripts are active."), Host.join("Bob").lines);
        assertTrue(run("/fl script unload example").contains("Unloaded 'example'."));
        assertFalse(run("/fl script list").get(1).contains("example"));
        assertTrue(Host.join("Carl").lines.isEmpty());
    }

    @Test
    void submodListScanLoad() {
        assertEquals(Arrays.asList("JAR files in mods folder:", "  - view.jar"), run("/fl submod list"));
        assertEquals(Arrays.asList("=== Scan Report for view.jar ===", "Standalone Annotation: false", "Loaded Classes: 1",
                "[Fish Lib]   Warning: Dedicated Server Risk: demo.client.View"), run("/fl submod scan view.jar"));
        // A name with a parent-directory path is rejected with "File not found" instead of being
        // resolved outside the mods folder.
        assertEquals(Arrays.asList("[Fish Lib] File not found in mods folder: ../view.jar"), run("/fl submod load ../view.jar"));
        assertEquals(Arrays.asList("Successfully loaded sub-mod: view.jar"), run("/fl submod load view.jar"));
        assertEquals("ran", System.getProperty("view"));
        // The loaded jar must be listed as a child mod of "valnolio", under the name "view".
        assertEquals("view", Loader.instance().getIndexedModList().get("valnolio").getMetadata().childMods.get(0).getMetadata().name);
    }

    @Test
    void selfTestPassesAndReachesThePlayer() {
        // Stone at (0,65,3) gives the raytracing check a block to hit, and the report must name
        // that position.
        Host.world().func_180501_a(new BlockPos(0, 65, 3), net.minecraft.init.Blocks.field_150348_b.func_176223_P(), 3);
        List<String> report = run("/fl test");
        assertEquals("=== Fish Lib Self-Diagnostic Report ===", report.get(0));
        assertTrue(report.contains("[PASS] Lua 5.2 Engine: Lua Evaluation Result: 42"));
        assertTrue(report.contains("[PASS] Raytracing TargetBlock: Target block: BlockPos{x=0, y=65, z=3}"));
        // Index 7 holds the summary: the header line plus six results come before it.
        assertEquals("Passed 6 / 6 diagnostic tests.", report.get(7));
    }

    @Test
    void tabCompletion() {
        assertEquals(Arrays.asList("script", "submod"), complete("/fl s"));
        assertEquals(Arrays.asList("load", "list"), complete("/fl submod l"));
        assertEquals(Arrays.asList("run", "reload"), complete("/fl script r"));
        // Script load completes file names with the .lua suffix, while unload completes loaded
        // script names without it.
        assertEquals(Arrays.asList("map_builder.lua"), complete("/fl script load ma"));
        run("/fl script load map_builder");
        assertEquals(Arrays.asList("map_builder"), complete("/fl script unload "));
        // list takes no argument, so nothing is offered after it.
        assertTrue(complete("/fl script list x").isEmpty());
    }

    /**
     * Keeps the last FLCommandEvent it saw and cancels the event when the first argument is
     * exactly "blocked".
     */
    public static class Canceller {
        static FLEvents.FLCommandEvent seen;

        @SubscribeEvent
        public void onCommand(FLEvents.FLCommandEvent event) {
            seen = event;
            if (event.args.length > 0 && event.args[0].equals("blocked")) event.setCanceled(true);
        }
    }

    @Test
    void commandEventIsPostedAndCanStopTheCommand() {
        valnolio.valnolio_2.on(new Canceller());
        // "blocks" is not equal to "blocked", so this command goes through and gets the
        // unknown-subcommand reply.
        assertEquals(Arrays.asList("[Fish Lib] Unknown subcommand: blocks"), run("/fl blocks"));
        assertTrue(run("/fl blocked").isEmpty());
        assertSame(steve, Canceller.seen.player);
        assertEquals("fl", Canceller.seen.commandName);
        // With no arguments nothing is cancelled. The Canceller stays registered for any later
        // test, where it only blocks "blocked".
        assertEquals(Arrays.asList("Fish Lib v1.0.0 - Run /fl script <subcommand>"), run("/fl"));
    }
}
