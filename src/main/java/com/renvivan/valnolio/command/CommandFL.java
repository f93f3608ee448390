/*
 * Handles the "fl" command by dispatching on its first argument to one of four branches: mods,
 * test, submod and script. Before any branch runs, it posts an FLCommandEvent on the Forge event
 * bus, and a cancelled event ends the command. The submod branch resolves JAR names inside the
 * server's "mods" folder, and the script branch passes names to FLLua and echoes the strings FLLua
 * returns. Messages go through FLCommand's info, error and success helpers, while fail throws a
 * CommandException that ends execution at once. Tab completion follows the same argument tree.
 */
package com.renvivan.valnolio.command;

import com.renvivan.valnolio.autocomplete.FLAutoComplete;
import com.renvivan.valnolio.event.FLEvents;
import com.renvivan.valnolio.gui.GuiValnoLioMods;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.lua.FLLua;
import com.renvivan.valnolio.test.FLTest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * /fl — Fish Lib root command (Dual-Side Compatible).
 */
public class CommandFL extends FLCommand {

    /**
     * Also passed as the command name inside FLCommandEvent, so event listeners see "fl".
     */
    @Override
    public String func_71517_b() { return "fl"; }

    /**
     * FLCommand.requireArgs calls this with a null sender, so it must not touch the sender.
     */
    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/fl script <run|load|unload|reload|list>";
    }

    /**
     * Overrides FLCommand's value of 0 with 2.
     */
    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException {

        // The sender's entity may be absent or may not be a player, and in that case the event
        // carries null as its player.
        Entity senderEntity = sender.func_174793_f();
        // A true result from post means a listener cancelled the event, so nothing below runs, not
        // even the banner for an empty argument list.
        if (MinecraftForge.EVENT_BUS.post(new FLEvents.FLCommandEvent(
                senderEntity instanceof EntityPlayer ? (EntityPlayer) senderEntity : null, func_71517_b(), args))) return;

        if (args.length < 1) {
            info(sender, "Fish Lib v1.0.0 - Run /fl script <subcommand>");
            return;
        }

        // ── /fl mods ──────────────────────────────────────────────────────────
        if (args[0].equalsIgnoreCase("mods")) {
            // The GUI opens only on the client side and only when the sender's name equals the
            // local player's name. Every other sender gets a comma-joined list of loaded sub-mod
            // names in chat.
            if (FMLCommonHandler.instance().getSide().isClient()
                    && sender.func_70005_c_().equals(Minecraft.func_71410_x().field_71439_g.func_70005_c_())) {
                // Open GUI on the client of the player who ran it
                Minecraft.func_71410_x().func_152344_a(() -> {
                    Minecraft.func_71410_x().func_147108_a(new GuiValnoLioMods(null));
                });
            } else {
                info(sender, "Loaded Sub-Mods: " + String.join(", ", FLModLoader.getLoadedSubModNames()));
            }
            return;
        }

        // ── /fl test ──────────────────────────────────────────────────────────
        if (args[0].equalsIgnoreCase("test")) {
            // This stays null for non-player senders, and runDiagnostics receives that null.
            EntityPlayer player = null;
            if (sender.func_174793_f() instanceof EntityPlayer) {
                player = (EntityPlayer) sender.func_174793_f();
            }
            FLTest.runDiagnostics(player);
            return;
        }

        // ── /fl submod <load|scan|list> <jarname> ─────────────────────────────
        if (args[0].equalsIgnoreCase("submod")) {
            if (args.length < 2) {
                error(sender, "Usage: /fl submod <load|scan|list> [jarName]");
                return;
            }
            String sub = args[1].toLowerCase();
            // The mods folder is resolved under the directory returned by func_71238_n of the
            // server.
            File modsDir = new File(server.func_71238_n(), "mods");

            switch (sub) {
                case "load":
                    // fail throws, so the lines after each check run only when that check passes.
                    if (args.length < 3) fail("Specify JAR filename: /fl submod load <filename.jar>");
                    File targetJar = new File(modsDir, args[2]);
                    // Containment is checked before existence, so a name such as "../other.jar" is
                    // rejected with the same message as a missing file, even when that file exists
                    // outside the mods folder.
                    if (!isInsideDir(modsDir, targetJar)) fail("File not found in mods folder: " + args[2]);
                    if (!targetJar.exists()) fail("File not found in mods folder: " + args[2]);
                    boolean ok = FLModLoader.loadSubMod(targetJar);
                    if (ok) success(sender, "Successfully loaded sub-mod: " + args[2]);
                    else error(sender, "Failed to load sub-mod: " + args[2]);
                    break;
                case "scan":
                    if (args.length < 3) fail("Specify JAR filename: /fl submod scan <filename.jar>");
                    File scanJar = new File(modsDir, args[2]);
                    if (!isInsideDir(modsDir, scanJar)) fail("File not found in mods folder: " + args[2]);
                    if (!scanJar.exists()) fail("File not found in mods folder: " + args[2]);
                    FLModLoader.ModScanReport report = FLModLoader.scanJar(scanJar);
                    info(sender, "=== Scan Report for " + args[2] + " ===");
                    info(sender, "Standalone Annotation: " + report.isStandalone);
                    info(sender, "Loaded Classes: " + report.loadedClasses.size());
                    if (!report.clientOnlyWarnings.isEmpty()) {
                        for (String w : report.clientOnlyWarnings) {
                            error(sender, "  Warning: " + w);
                        }
                    }
                    break;
                case "list":
                    // Only names ending in ".jar" or ".zip" are listed. listFiles returns null
                    // when the folder is missing or cannot be read, and that is why the null check
                    // below is needed.
                    File[] files = modsDir.listFiles((dir, name) -> name.endsWith(".jar") || name.endsWith(".zip"));
                    info(sender, "JAR files in mods folder:");
                    if (files != null) {
                        for (File f : files) info(sender, "  - " + f.getName());
                    }
                    break;
                default:
                    error(sender, "Unknown submod action: " + sub);
                    break;
            }
            return;
        }

        // ── /fl script <run|load|unload|reload|list> [name] ───────────────────
        if (args[0].equalsIgnoreCase("script")) {
            if (args.length < 2) { error(sender, "Usage: /fl script <run|load|unload|reload|list>"); return; }
            // Lowercasing makes "RUN" and "run" take the same case. The first argument is likewise
            // compared ignoring case.
            String sub = args[1].toLowerCase();
            switch (sub) {
                case "run":    if (args.length < 3) fail("Specify a script name: /fl script run <name>");
                               info(sender, FLLua.runFile(args[2])); break;
                case "load":   if (args.length < 3) fail("Specify a script name: /fl script load <name>");
                               success(sender, FLLua.loadFile(args[2])); break;
                case "unload": if (args.length < 3) fail("Specify a script name: /fl script unload <name>");
                               info(sender, FLLua.unloadFile(args[2])); break;
                // Reload takes no script name, and FLLua.reloadAll's result string is shown as is.
                case "reload": info(sender, FLLua.reloadAll()); break;
                case "list":
                    // Both lists are always printed, and an empty list shows as "None".
                    List<String> all = FLLua.listScripts();
                    List<String> loaded = FLLua.listLoaded();
                    info(sender, "All scripts: " + (all.isEmpty() ? "None" : String.join(", ", all)));
                    info(sender, "Loaded scripts: " + (loaded.isEmpty() ? "None" : String.join(", ", loaded)));
                    break;
                default: error(sender, "Unknown script subcommand: " + sub); break;
            }
        } else {
            error(sender, "Unknown subcommand: " + args[0]);
        }
    }

    /** Returns true if the file lies within the given directory. */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder from matching as a prefix. With base
            // "/srv/mods/", the file "/srv/mods2/a.jar" fails, while "/srv/mods/a.jar" passes.
            // Canonical paths resolve ".." segments before the comparison is made.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Path resolution errors count as outside, so the caller reports the file as not
            // found.
            return false;
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                      String[] args, BlockPos targetPos) {
        // Completion is chosen by argument count. The first argument offers the four subcommands,
        // and the second offers the actions for submod or script. The third offers all scripts for
        // run or load and only loaded scripts for unload. Every other position, including a submod
        // JAR name, gets an empty list.
        if (args.length == 1) return FLAutoComplete.filter(args[0], "script", "submod", "mods", "test");
        if (args.length == 2 && args[0].equalsIgnoreCase("submod")) {
            return FLAutoComplete.filter(args[1], "load", "scan", "list");
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("script")) {
            return FLAutoComplete.filter(args[1], "run", "load", "unload", "reload", "list");
        }
        if (args.length == 3 && args[0].equalsIgnoreCase("script")) {
            String sub = args[1].toLowerCase();
            if (sub.equals("run") || sub.equals("load")) {
                return FLAutoComplete.filter(args[2], FLLua.listScripts());
            } else if (sub.equals("unload")) {
                return FLAutoComplete.filter(args[2], FLLua.listLoaded());
            }
        }
        return FLAutoComplete.empty();
    }
}
