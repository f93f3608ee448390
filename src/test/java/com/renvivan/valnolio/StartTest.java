package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.adapter.FLVersion;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.lua.FLLua;

import java.io.File;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

/** S1: the launcher boots the mod; it writes its scripts, auto-loads @Standalone jars only, and /fl answers. */
class StartTest {
    @Test
    void bootsAndLoads() throws Exception {
        Host.boot(false,
                "hello.jar", "demo.Hello", "package demo; @com.renvivan.valnolio.annotation.Standalone public class Hello {"
                        + " public static void init() { System.setProperty(\"hello\", \"ran\"); } }",
                "plain.jar", "demo.Plain", "package demo; public class Plain { public static void init() { System.setProperty(\"plain\", \"ran\"); } }");
        assertTrue(new File(Host.dir, "fl_scripts/example.lua").exists());
        assertTrue(FLLua.listScripts().containsAll(Arrays.asList("example.lua", "map_builder.lua")));
        assertEquals("ran", System.getProperty("hello"));
        assertNull(System.getProperty("plain"));
        assertEquals(Arrays.asList("hello.jar"), FLModLoader.getLoadedSubModNames());
        assertEquals(FLVersion.MCVersion.MC_1_12_2, FLVersion.getCurrentVersion());

        EntityPlayerMP steve = Host.join("Steve");
        steve.field_71135_a.processChatMessage("/fl script list");
        assertTrue(steve.lines.get(0).matches("All scripts: (example|map_builder)\\.lua, (example|map_builder)\\.lua"));
    }
}
