// Stand-in for Forge 1.12.2's mod loading, not the real code: a short launcher that does Forge's part for Fish Lib
// (boots the stand-in server, loads the mod, then reads console lines from standard input).
package standin;

import com.renvivan.valnolio.ValnoLio;
import com.renvivan.valnolio.client.FLClientHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ScreenshotEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.lwjgl.input.Keyboard;

public class Launcher {
    public static MinecraftServer server;
    /** The game client, with --client; null on a dedicated server. */
    public static Minecraft mc;
    private static File gameDir;

    /** mvn -q compile exec:java [-Dexec.args="[--client] [game dir]"], then console lines until "stop". */
    public static void main(String[] args) throws IOException {
        boolean client = args.length > 0 && args[0].equals("--client");
        String dir = args.length > 0 && !args[args.length - 1].equals("--client") ? args[args.length - 1] : "run";
        boot(new File(dir), client);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.trim().isEmpty()) handle(line.replaceAll("^\\s+|[\\r\\n]+$", ""));
        }
        System.out.println("[Server] Stopping the server");
    }

    /** Forge's part: logging, the game directory, the server, the mod's container, the mod's life cycle, then the client. */
    public static MinecraftServer boot(File gameDir, boolean client) {
        Launcher.gameDir = gameDir;
        ConfigurationBuilder<BuiltConfiguration> log = ConfigurationBuilderFactory.newConfigurationBuilder();
        log.add(log.newAppender("console", "Console").add(log.newLayout("PatternLayout").addAttribute("pattern", "[%level] [%c]: %msg%n")));
        log.add(log.newRootLogger(Level.INFO).add(log.newAppenderRef("console")));
        Configurator.initialize(log.build());
        new File(gameDir, "config").mkdirs();
        new File(gameDir, "mods").mkdirs();

        server = new MinecraftServer(gameDir);
        FMLCommonHandler.instance().setHost(server, client ? Side.CLIENT : Side.SERVER);
        // Forge finds mod classes by scanning for @Mod and reads metadata from mcmod.info; here
        // the one class is named directly, and only its id, name and version are copied.
        Mod mod = ValnoLio.class.getAnnotation(Mod.class);
        ModMetadata meta = new ModMetadata();
        meta.modId = mod.modid();
        meta.name = mod.name();
        meta.version = mod.version();
        Loader.instance().getIndexedModList().put(mod.modid(), new DummyModContainer(meta));

        ValnoLio valnoLio = new ValnoLio();
        // Forge calls a mod's @Mod.EventHandler methods by event type; here preInit, init and
        // serverStarting are called by name, and Forge's postInit and server-about-to-start events
        // are never posted.
        valnoLio.preInit(new FMLPreInitializationEvent(new File(gameDir, "config")));
        registryEvents();
        valnoLio.init(new FMLInitializationEvent());
        valnoLio.serverStarting(new FMLServerStartingEvent(server));

        if (client) {
            System.setProperty("java.awt.headless", "true");
            EntityPlayerMP local = join("Player");
            mc = new Minecraft(new EntityPlayerSP(local.field_70170_p, "Player", new NetHandlerPlayClient(local)));
            MinecraftForge.EVENT_BUS.register(FLClientHandler.class);
        }
        return server;
    }

    /** RegistryEvent.Register for blocks, then items; after them both registries are locked. */
    public static void registryEvents() {
        // Forge posts RegistryEvent.Register for more registries than blocks and items.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        ForgeRegistries.BLOCKS.locked = true;
        ForgeRegistries.ITEMS.locked = true;
    }

    /** One console line, as the host would take it. */
    public static void handle(String line) {
        String[] words = line.split(" ", 3);
        if (mc != null && handleClient(line, words)) {
            // a client line, done
        } else if (line.startsWith("/")) {
            server.func_71187_D().func_71556_a(server, line);
        } else if (words[0].equals("join") && words.length > 1) {
            join(words[1]);
        } else if (line.matches("tick( \\d{1,9})?")) {
            int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
            for (int i = 0; i < n; i++) server.tick();
        } else if (words.length > 1 && words[0].matches("leave|chat|die") && player(words[1]) == null) {
            System.out.println("[Server] No player named " + words[1]);
        } else if (words[0].equals("leave")) {
            EntityPlayerMP p = player(words[1]);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
            server.func_184103_al().func_181057_v().remove(p);
            p.field_70170_p.loadedEntityList.remove(p);
            System.out.println("[Server] " + words[1] + " left the game");
        } else if (words[0].equals("chat") && words.length > 2) {
            player(words[1]).field_71135_a.processChatMessage(words[2]);
        } else if (words[0].equals("die")) {
            player(words[1]).onDeath();
        } else {
            System.out.println("[Server] Unknown console line: " + line);
        }
        if (mc != null) mc.runScheduledTasks();
    }

    /** The client's lines: commands as the local player, and the open screen's input. */
    private static boolean handleClient(String line, String[] words) {
        GuiScreen screen = mc.currentScreen;
        try {
            if (line.startsWith("/")) {
                mc.field_71439_g.sendChatMessage(line);
            } else if (line.equals("gui chat")) {
                mc.func_147108_a(new GuiChat());
            } else if (line.equals("screenshot")) {
                screenshot();
            } else if (!line.matches("type .*|key \\S+|click \\d{1,9} \\d{1,9}")) {
                return false;
            } else if (screen == null) {
                System.out.println("[Client] No screen is open");
            } else if (words[0].equals("type")) {
                for (char c : line.substring(5).toCharArray()) screen.handleKeyboardInput(c, 0);
            } else if (words[0].equals("key")) {
                screen.handleKeyboardInput('\0', Keyboard.getKeyIndex(words[1]));
            } else {
                screen.handleMouseClick(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return true;
    }

    /** Draws the open screen into screenshots/, posts ScreenshotEvent and shows the message that comes back. */
    private static void screenshot() throws IOException {
        BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, Minecraft.WIDTH, Minecraft.HEIGHT);
        Gui.canvas = g;
        if (mc.currentScreen != null) mc.currentScreen.func_73863_a(-1, -1, 0F);
        Gui.canvas = null;
        g.dispose();
        File dir = new File(gameDir, "screenshots");
        dir.mkdirs();
        String stamp = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, stamp + ".png");
        for (int i = 1; file.exists(); i++) file = new File(dir, stamp + "_" + i + ".png");
        ImageIO.write(image, "png", file);
        // Forge posts ScreenshotEvent with the image before writing, returns the cancel message
        // when the event is cancelled, and writes to the event's possibly changed file; here the
        // file is written first, and neither cancellation nor a changed file is checked.
        ScreenshotEvent event = new ScreenshotEvent(file, new TextComponentString("Saved screenshot as " + file.getName()));
        MinecraftForge.EVENT_BUS.post(event);
        mc.field_71439_g.show(describe(event.getResultMessage()));
    }

    /** A message's text, each click target after the part it belongs to. */
    private static String describe(ITextComponent component) {
        TextComponentString c = (TextComponentString) component;
        ClickEvent click = c.func_150256_b().clickEvent;
        StringBuilder sb = new StringBuilder(TextFormatting.func_110646_a(c.getText()));
        if (click != null) sb.append(" (").append(click.action).append(' ').append(click.value).append(')');
        for (ITextComponent sibling : c.siblings) sb.append(describe(sibling));
        return sb.toString();
    }

    /** A player logs in at (0.5, 64, 0.5), facing south. */
    public static EntityPlayerMP join(String name) {
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP p = new EntityPlayerMP(server, world, name);
        p.func_70012_b(0.5, 64, 0.5, 0F, 0F);
        server.func_184103_al().func_181057_v().add(p);
        world.loadedEntityList.add(p);
        System.out.println("[Server] " + name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public static EntityPlayerMP player(String name) { return server.func_184103_al().func_152612_a(name); }
}
