/*
 * Boots the game for one test class through Launcher in a new temporary directory, compiling any
 * requested one-class jars into its mods folder first, and copies every log message into a shared
 * list. The other helpers depend on that boot: script and jar write under dir, item and world read
 * the running game, join adds a player by Launcher command, and run sends a chat line as a player
 * and returns what he received. Call boot before any other helper.
 */
package com.renvivan.valnolio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.impl.Log4jContextFactory;

import standin.Launcher;

/** Boots the host once per test class (each runs in its own JVM) through the launcher, in a fresh game directory. */
public final class Host {
    /**
     * Null until boot assigns it; script and jar build their paths from it.
     */
    public static File dir;
    /** Every message logged since the boot. */
    public static final List<String> log = new ArrayList<>();

    public static MinecraftServer boot(boolean client, String... jars) throws IOException {
        dir = Files.createTempDirectory("fishlib").toFile();
        // The jar arguments are read in triples of jar name, class name and source, and a trailing
        // one or two strings are ignored: with 7 strings, i takes 0 and 3 and stops at 6 because 8
        // < 7 fails.
        for (int i = 0; i + 2 < jars.length; i += 3) jar(jars[i], jars[i + 1], jars[i + 2]);
        // No filter or layout is given; only the formatted message text is kept, without level or
        // logger name.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override public void append(LogEvent event) { log.add(event.getMessage().getFormattedMessage()); }
        };
        appender.start();
        // the launcher's logging setup starts this context; the appender joins it then, before the mod logs
        LoggerContext context = ((Log4jContextFactory) LogManager.getFactory()).getSelector().getContext(Host.class.getName(), null, false);
        // Each property change of the context adds the appender to the root logger of whatever
        // configuration the context holds at that moment.
        context.addPropertyChangeListener(event -> context.getConfiguration().getRootLogger().addAppender(appender, null, null));
        return Launcher.boot(dir, client);
    }

    /** Writes fl_scripts/&lt;name&gt;.lua. */
    public static void script(String name, String... lines) throws IOException {
        // Lines are joined with newlines and replace any existing file; Files.write creates no
        // folders, so fl_scripts must already exist under dir.
        Files.write(new File(dir, "fl_scripts/" + name + ".lua").toPath(), String.join("\n", lines).getBytes());
    }

    public static Item item(String id) { return Item.field_150901_e.func_82594_a(new ResourceLocation(id)); }

    /**
     * The world of dimension 0 on the server Launcher holds.
     */
    public static WorldServer world() { return Launcher.server.func_71218_a(0); }

    /** What the player is shown when he types the line, formatting codes stripped. */
    public static List<String> run(EntityPlayerMP player, String line) {
        // Clearing first means the returned list holds only this line's replies, and the copy is
        // unaffected by later messages.
        player.lines.clear();
        player.field_71135_a.processChatMessage(line);
        return new ArrayList<>(player.lines);
    }

    public static EntityPlayerMP join(String name) {
        Launcher.handle("join " + name);
        return Launcher.player(name);
    }

    /** Compiles one class into mods/&lt;jar&gt; (the name may start with a folder). */
    public static File jar(String jarName, String className, String source) throws IOException {
        Path src = Files.createTempDirectory("submod");
        Path file = src.resolve(className.replace('.', '/') + ".java");
        Files.createDirectories(file.getParent());
        Files.write(file, source.getBytes());
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", System.getProperty("java.class.path"), "-d", src.toString(), file.toString());
        // A name with a folder, such as valnolio/deep.jar, becomes mods/valnolio/deep.jar, and
        // mkdirs creates that folder.
        File jar = new File(dir, "mods/" + jarName);
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // Only the named class's own class file is packaged, so the source should compile to
            // that single class.
            String entry = className.replace('.', '/') + ".class";
            out.putNextEntry(new JarEntry(entry));
            out.write(Files.readAllBytes(src.resolve(entry)));
        }
        return jar;
    }
}
