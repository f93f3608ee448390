// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketTitle implements Packet {
    public enum Type { TITLE, SUBTITLE }

    public final Type type;
    public final ITextComponent message;

    public SPacketTitle(Type type, ITextComponent message) {
        this.type = type;
        this.message = message;
    }

    @Override public String toString() { return "[" + type.name().toLowerCase() + "] " + message.getFormattedText(); }
}
