// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/** The server's command manager: the commands registered at server start. */
public class ServerCommandManager implements ICommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new TreeMap<>();

    public ServerCommandManager(MinecraftServer server) { this.server = server; }

    /**
     * Only the command's own name is keyed, so its aliases are unknown here; vanilla registers
     * each alias too.
     */
    public void registerCommand(ICommand command) { commands.put(command.func_71517_b(), command); }

    @Override public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Unknown command: " + words[0]));
            return 0;
        }
        if (!command.checkPermission(server, sender)) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You do not have permission to use this command"));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "An unknown error occurred while attempting to perform this command"));
        }
        return 0;
    }

    /** Completes a typed line: the command names (with their slash) for the first word, else the command's own answer. */
    public List<String> getTabCompletions(ICommandSender sender, String input, BlockPos pos) {
        boolean slash = input.startsWith("/");
        String[] words = (slash ? input.substring(1) : input).split(" ", -1);
        if (words.length == 1) {
            List<String> names = new ArrayList<>();
            // Names are not filtered by checkPermission, unlike vanilla, which offers only the
            // commands the sender may use.
            for (String name : CommandBase.func_175762_a(words, commands.keySet())) names.add(slash ? "/" + name : name);
            return names;
        }
        ICommand command = commands.get(words[0].toLowerCase());
        if (command == null) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), pos);
    }
}
