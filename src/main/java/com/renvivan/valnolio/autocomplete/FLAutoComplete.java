/*
 * Builds tab-completion suggestion lists for commands. Each helper gathers candidate strings, such
 * as booleans, enum names, a number range, teams, player names or item ids. It then hands them,
 * with the partial argument wrapped alone in a one-element array, to a static matcher on
 * CommandBase.
 */
package com.renvivan.valnolio.autocomplete;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public class FLAutoComplete {

    /**
     * Returns a new list on each call, so a caller may modify it without affecting other results.
     */
    public static List<String> empty() {
        return new ArrayList<>();
    }

    public static List<String> filter(String partial, String... options) {
        return CommandBase.func_71530_a(new String[]{partial}, options);
    }

    public static List<String> filter(String partial, List<String> options) {
        return CommandBase.func_175762_a(new String[]{partial}, options);
    }

    public static List<String> ofBool(String partial) {
        return filter(partial, "true", "false");
    }

    public static List<String> ofPlayers(MinecraftServer server, ICommandSender sender, String partial, @Nullable BlockPos pos) {
        return CommandBase.func_71530_a(new String[]{partial}, server.func_184103_al().func_72369_d());
    }

    public static <E extends Enum<E>> List<String> ofEnum(String partial, Class<E> enumClass) {
        List<String> names = new ArrayList<>();
        for (E val : enumClass.getEnumConstants()) {
            // Names are lower-cased with the JVM default locale, so a constant RED is offered as
            // "red".
            names.add(val.name().toLowerCase());
        }
        return filter(partial, names);
    }

    /**
     * For example, (partial, 1, 12) builds the twelve strings "1" to "12" before filtering. If min
     * is greater than max, the loop never runs and the list is empty.
     */
    public static List<String> ofIntRange(String partial, int min, int max) {
        List<String> nums = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            nums.add(String.valueOf(i));
        }
        return filter(partial, nums);
    }

    @SafeVarargs
    public static List<String> combine(String partial, List<String>... lists) {
        List<String> all = new ArrayList<>();
        for (List<String> list : lists) {
            all.addAll(list);
        }
        return filter(partial, all);
    }

    /**
     * A null teams array returns a fresh empty list and never reaches the matcher.
     */
    public static List<String> ofTeams(String partial, String[] teams) {
        if (teams == null) return empty();
        return filter(partial, teams);
    }

    public static List<String> ofOnlinePlayers(MinecraftServer server, String partial) {
        return CommandBase.func_71530_a(new String[]{partial}, server.func_184103_al().func_72369_d());
    }

    public static List<String> ofItems(String partial) {
        List<String> names = new ArrayList<>();
        // Each registry key is converted with toString into its "namespace:path" form, so every
        // registered item becomes a candidate before filtering.
        for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
            names.add(rl.toString());
        }
        return filter(partial, names);
    }
}
