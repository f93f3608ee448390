// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.command;

public interface ICommandManager {
    /** executeCommand */
    int func_71556_a(ICommandSender sender, String command);
}
