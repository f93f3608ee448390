/*
 * Completes or clears every criterion of one advancement for a single server-side player. The
 * advancement is looked up by id through the player's world, and an id that resolves to null is
 * silently ignored.
 */
package com.renvivan.valnolio.advancement;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;

public class FLAdvancement {

    public static void grant(EntityPlayerMP player, String advancementId) {
        Advancement adv = player.func_71121_q().func_191952_z().func_192778_a(new ResourceLocation(advancementId));
        if (adv != null) {
            AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
            // The criterion names come from the progress object fetched once before the loop. Each
            // name is passed back with the same advancement, one call per criterion.
            for (String criterion : progress.func_192107_d()) {
                player.func_192039_O().func_192750_a(adv, criterion);
            }
        }
    }

    public static void revoke(EntityPlayerMP player, String advancementId) {
        Advancement adv = player.func_71121_q().func_191952_z().func_192778_a(new ResourceLocation(advancementId));
        if (adv != null) {
            AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
            for (String criterion : progress.func_192102_e()) {
                player.func_192039_O().func_192744_b(adv, criterion);
            }
        }
    }
}
