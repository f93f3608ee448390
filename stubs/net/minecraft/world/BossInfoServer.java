// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {
    private final Set<EntityPlayerMP> players = new LinkedHashSet<>();

    public BossInfoServer(ITextComponent name, Color color, Overlay overlay) { super(name, color, overlay); }

    /** addPlayer */
    public void func_186760_a(EntityPlayerMP player) {
        // The game sends a boss-bar packet to the player; this stub only shows a text line.
        if (players.add(player)) player.show("[boss bar shown] " + name.getFormattedText());
    }

    /** removePlayer */
    public void func_186761_b(EntityPlayerMP player) {
        if (players.remove(player)) player.show("[boss bar hidden] " + name.getFormattedText());
    }

    /** getPlayers */
    public Collection<EntityPlayerMP> func_186757_c() { return Collections.unmodifiableSet(players); }
}
