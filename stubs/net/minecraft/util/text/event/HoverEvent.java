// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.text.event;

import net.minecraft.util.text.ITextComponent;

public class HoverEvent {
    /**
     * Lacks the game's SHOW_ITEM and SHOW_ENTITY actions.
     */
    public enum Action { SHOW_TEXT }

    public final Action action;
    public final ITextComponent value;

    public HoverEvent(Action action, ITextComponent value) { this.action = action; this.value = value; }
}
