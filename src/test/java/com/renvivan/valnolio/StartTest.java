/*
 * Boots with three compiled jars: two marked Standalone, one in mods and one in mods/valnolio, and
 * one plain. Each init sets a system property, so the properties show which init methods ran; the
 * tests also check the ready log line and the replies to /fl commands.
 */
package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The launcher boots the mod; it writes its scripts, auto-loads @Standalone jars only, and /fl answers. */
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

    @Test
    void bootsAndLoads() {
        assertTrue(Host.log.contains("Fish Lib ready."));
        assertEquals("ran", System.getProperty("hello"));
        assertEquals("ran", System.getProperty("deep"));
        // Plain has no Standalone annotation, so its init never runs and the property stays unset.
        assertNull(System.getProperty("plain"));
        // The two boot scripts may be listed in either order, so the pattern accepts both.
        assertTrue(Host.run(steve, "/fl script list").get(0).matches("All scripts: (example|map_builder)\\.lua, (example|map_builder)\\.lua"));
    }

    @Test
    void modsListsTheLoadedSubMods() {
        // plain.jar is absent, and deep.jar is listed by its file name without its folder.
        assertEquals(Arrays.asList("Loaded Sub-Mods: hello.jar, deep.jar"), Host.run(steve, "/fl mods"));
    }
}
