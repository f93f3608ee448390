package com.renvivan.valnolio.sound;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Utility for playing sounds.
 */
public class FLSound {

    /**
     * Play a sound at a specific location to all nearby players.
     */
    public static void playAt(World world, BlockPos pos, String soundName, float volume, float pitch) {
        // The name is looked up in the sound registry, and a name without a namespace falls under
        // "minecraft". If nothing is found, nothing plays and no error is raised.
        SoundEvent event = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        if (event != null) {
            // With no player given, nobody is left out of the broadcast to nearby players.
            world.func_184133_a(null, pos, event, SoundCategory.BLOCKS, volume, pitch);
        }
    }

    /**
     * Play a sound at a specific location to all nearby players (custom coordinates).
     */
    public static void playAt(World world, double x, double y, double z, String soundName, float volume, float pitch) {
        SoundEvent event = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        if (event != null) {
            world.func_184148_a(null, x, y, z, event, SoundCategory.BLOCKS, volume, pitch);
        }
    }

    /**
     * Play a sound privately for a player.
     */
    public static void playForPlayer(EntityPlayer player, String soundName, float volume, float pitch) {
        SoundEvent event = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        if (event != null) {
            if (player instanceof EntityPlayerMP) {
                // On the server a player's own playSound leaves that player out, so send it to him alone.
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketSoundEffect(event, SoundCategory.PLAYERS,
                        player.field_70165_t, player.field_70163_u, player.field_70161_v, volume, pitch));
            } else {
                // Off the server, the sound plays through the player's own playSound.
                player.func_184185_a(event, volume, pitch);
            }
        }
    }

    /**
     * Play a sound at a position in the players sound category.
     */
    public static void playEntity(World world, BlockPos pos, String soundName, float volume, float pitch) {
        SoundEvent event = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        if (event != null) {
            // This is the same as playAt with a BlockPos, but the PLAYERS category makes it follow
            // the players volume setting instead of the blocks one.
            world.func_184133_a(null, pos, event, SoundCategory.PLAYERS, volume, pitch);
        }
    }
}
