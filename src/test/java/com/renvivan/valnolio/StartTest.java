package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** S1, S6: the launcher boots the mod; it writes its scripts, auto-loads @Standalone jars only, and /fl answers. */
class StartTest {
    static EntityPlayerMP steve;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot(false,
                "hello.jar", "demo.Hello", "package demo; @com.renvivan.valnolio.annotation.Standalone public class Hello {"
                        + " public static void init() { System.setProperty(\"hello\", \"ran\"); } }",
                "plain.jar", "demo.Plain", "package demo; public class Plain { public static void init() { System.setProperty(\"plain\", \"ran\"); } }",
                "valnolio/deep.jar", "demo.Deep", "package demo; @com.renvivan.valnolio.annotation.Standalone public class Deep {"
                        + " public static void init() { System.setProperty(\"deep\", \"ran\"); } }");
        steve = Host.join("Steve");
    }

    static String run(String line) {
        steve.lines.clear();
        steve.field_71135_a.processChatMessage(line);
        return String.join("\n", steve.lines);
    }

    @Test
    void bootsAndLoads() {
        assertTrue(Host.log.contains("Fish Lib ready."));
        assertEquals("ran", System.getProperty("hello"));
        assertEquals("ran", System.getProperty("deep"));
        assertNull(System.getProperty("plain"));
        assertTrue(run("/fl script list").matches("All scripts: (example|map_builder)\\.lua, (example|map_builder)\\.lua(?s).*"));
    }

    @Test
    void modsListsTheLoadedSubMods() {
        assertEquals("Loaded Sub-Mods: hello.jar, deep.jar", run("/fl mods"));
    }
}
