package com.renvivan.valnolio.bossbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;

/**
 * Helper for managing boss bars (dragon-style health bars).
 *
 * Boss bars are server-side objects attached to specific players.
 * Make sure to call create() somewhere on the server side
 * (e.g. in a BlockEvent or EntityJoinWorldEvent handler).
 *
 * <pre>{@code
 * // On server start or when entity spawns:
 * FLBossbar.create("mybossbar", "Dragon of Destiny", BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
 * FLBossbar.setPercent("mybossbar", 1.0f);
 * FLBossbar.show("mybossbar", player);
 * }</pre>
 */
public class FLBossbar {

    private static final Map<String, BossInfoServer> bossbars = new HashMap<>();

    /**
     * Creates a boss bar with given id, title and style, or updates the existing one.
     *
     * <pre>{@code
     * FLBossbar.create("dragon_boss", "The Ender Dragon", BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS);
     * }</pre>
     */
    public static BossInfoServer create(
            String id,
            String title,
            BossInfo.Color color,
            BossInfo.Overlay style) {

        BossInfoServer bar = bossbars.get(id);
        if (bar == null) {
            bar = new BossInfoServer(new TextComponentString(title), color, style);
            bossbars.put(id, bar);
        } else {
            // Update existing
            bar.func_186739_a(new TextComponentString(title));
            bar.func_186745_a(color);
            bar.func_186746_a(style);
        }
        return bar;
    }

    /**
     * Sets the fill percent of a boss bar (0.0 - 1.0).
     *
     * <pre>{@code
     * FLBossbar.setPercent("dragon_boss", 0.5f); // 50% health
     * }</pre>
     */
    public static void setPercent(String id, float percent) {
        BossInfoServer bar = bossbars.get(id);
        if (bar != null) bar.func_186735_a(Math.max(0f, Math.min(1f, percent)));
    }

    /**
     * Shows boss bar to a specific player.
     *
     * <pre>{@code
     * FLBossbar.show("dragon_boss", player);
     * }</pre>
     */
    public static void show(String id, EntityPlayerMP player) {
        BossInfoServer bar = bossbars.get(id);
        if (bar != null) bar.func_186760_a(player);
    }

    /**
     * Hides boss bar from a specific player.
     *
     * <pre>{@code
     * FLBossbar.hide("dragon_boss", player);
     * }</pre>
     */
    public static void hide(String id, EntityPlayerMP player) {
        BossInfoServer bar = bossbars.get(id);
        if (bar != null) bar.func_186761_b(player);
    }

    /**
     * Removes boss bar from all players and deletes it.
     *
     * <pre>{@code
     * FLBossbar.remove("dragon_boss");
     * }</pre>
     */
    public static void remove(String id) {
        BossInfoServer bar = bossbars.remove(id);
        if (bar != null) {
            // Iterate over a copy, the player set shrinks while removing
            for (EntityPlayerMP p : new ArrayList<>(bar.func_186757_c())) {
                bar.func_186761_b(p);
            }
        }
    }
}
