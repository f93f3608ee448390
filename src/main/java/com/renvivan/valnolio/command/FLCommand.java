package com.renvivan.valnolio.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/**
 * Base class for all Fish Lib commands.
 */
public abstract class FLCommand extends CommandBase {

    @Override
    public int func_82362_a() { return 0; }

    /** Sends a green success message to the sender. */
    protected void success(ICommandSender sender, String message) {
        sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + message));
    }

    /** Sends a red error message to the sender. */
    protected void error(ICommandSender sender, String message) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[Fish Lib] " + message));
    }

    /** Sends a yellow info message to the sender. */
    protected void info(ICommandSender sender, String message) {
        sender.func_145747_a(new TextComponentString(TextFormatting.YELLOW + message));
    }

    /** Throws a CommandException with an "[Fish Lib]" prefix. */
    protected void fail(String message) throws CommandException {
        throw new CommandException("[Fish Lib] " + message);
    }

    /** Validates args length before proceeding. */
    protected void requireArgs(String[] args, int min) throws CommandException {
        if (args.length < min) throw new CommandException("Not enough arguments. Usage: " + func_71518_a(null));
    }

    @Override
    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException;

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                      String[] args, BlockPos targetPos) {
        return Collections.emptyList();
    }
}
