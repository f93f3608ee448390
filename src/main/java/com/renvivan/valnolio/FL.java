/*
 * Static helpers that give scripts and commands one-call access to server actions: messaging,
 * player changes, block edits, spawning, sound, particles, scheduling, Lua evaluation, command
 * dispatch and item NBT. Methods that need the running server fetch it through server() and do
 * nothing when it is absent, so calls made while no server exists are dropped rather than failing.
 * Lookups by resource-id string behave the same way: an unknown id turns the call into a no-op.
 * Most methods hand off to FLPlayer, FLWorld, FLEntity, FLSound, FLScheduler, FLLua or FLNBT,
 * filling in fixed default arguments.
 */
package com.renvivan.valnolio;

import com.renvivan.valnolio.entity.FLEntity;
import com.renvivan.valnolio.lua.FLLua;
import com.renvivan.valnolio.nbt.FLNBT;
import com.renvivan.valnolio.player.FLPlayer;
import com.renvivan.valnolio.scheduler.FLScheduler;
import com.renvivan.valnolio.sound.FLSound;
import com.renvivan.valnolio.text.FLText;
import com.renvivan.valnolio.world.FLWorld;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class FL {

    // ===== 基础 =====

    @Nullable
    public static MinecraftServer server() {
        // Marked nullable, and every caller in this class checks the result for null before using
        // it.
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    @Nullable
    public static World world(int dim) {
        MinecraftServer s = server();
        // Yields null when there is no server, so callers of world and overworld must also handle
        // null.
        return s != null ? s.func_71218_a(dim) : null;
    }

    @Nullable
    public static World overworld() {
        // Dimension 0 is the id passed for the overworld.
        return world(0);
    }

    public static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    // ===== 消息 =====

    public static void say(String msg) {
        MinecraftServer s = server();
        // With no server the message is dropped without error; this overload always uses white.
        if (s != null) FLText.broadcast(s, msg, TextFormatting.WHITE);
    }

    public static void say(String msg, TextFormatting color) {
        MinecraftServer s = server();
        if (s != null) FLText.broadcast(s, msg, color);
    }

    public static void tell(EntityPlayer p, String msg) {
        FLPlayer.sendMessage(p, msg);
    }

    public static void tell(EntityPlayer p, String msg, TextFormatting color) {
        FLPlayer.sendMessage(p, msg, color);
    }

    public static void actionbar(EntityPlayer p, String msg) {
        // The player must be non-null; no check is made here.
        p.func_146105_b(new TextComponentString(msg), true);
    }

    public static void actionbarAll(String msg) {
        MinecraftServer s = server();
        if (s == null) return;
        // Each player in the server's list gets its own new component.
        for (EntityPlayerMP p : s.func_184103_al().func_181057_v()) {
            p.func_146105_b(new TextComponentString(msg), true);
        }
    }

    public static void title(EntityPlayer p, String title, String subtitle) {
        // Only EntityPlayerMP instances receive titles; any other EntityPlayer is silently
        // ignored.
        if (p instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) p;
            mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString(title)));
            // The subtitle packet is sent only for a non-null, non-empty subtitle, so passing null
            // or "" sends just the title.
            if (subtitle != null && !subtitle.isEmpty()) {
                mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString(subtitle)));
            }
        }
    }

    // ===== 玩家 =====

    public static void tp(EntityPlayer p, double x, double y, double z) {
        FLPlayer.teleport(p, x, y, z);
    }

    public static void give(EntityPlayer p, String itemId, int count) {
        // An unknown item id yields null and nothing is given; count goes into the ItemStack
        // unchanged.
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        if (item != null) FLPlayer.giveItem(p, new ItemStack(item, count));
    }

    public static void clear(EntityPlayer p, Item item) {
        FLPlayer.clearItem(p, item);
    }

    public static void effect(EntityPlayer p, String effectId, int duration, int amplifier) {
        // An unknown effect id skips the call; duration and amplifier are passed through as given.
        Potion potion = Potion.field_188414_b.func_82594_a(new ResourceLocation(effectId));
        if (potion != null) {
            p.func_70690_d(new PotionEffect(potion, duration, amplifier));
        }
    }

    public static void heal(EntityPlayer p) {
        // Health is set to the value from func_110138_aP, then func_75122_a is called with 20 and
        // 1.0F, then two fixed effects are removed.
        p.func_70606_j(p.func_110138_aP());
        p.func_71024_bL().func_75122_a(20, 1.0F);
        p.func_184589_d(MobEffects.field_76436_u);
        p.func_184589_d(MobEffects.field_82731_v);
    }

    public static void kill(EntityPlayer p) {
        p.func_174812_G();
    }

    public static void cmd(ICommandSender sender, String cmd) {
        MinecraftServer s = server();
        if (s != null) {
            // Runs as the supplied sender, unlike cmd(String), which runs as the server itself.
            s.func_71187_D().func_71556_a(sender, cmd);
        }
    }

    // ===== 世界 =====

    public static void block(World w, int x, int y, int z, String blockId) {
        FLWorld.setBlock(w, pos(x, y, z), blockId, 0);
    }

    public static void block(World w, int x, int y, int z, String blockId, int meta) {
        FLWorld.setBlock(w, pos(x, y, z), blockId, meta);
    }

    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId) {
        fill(w, x1, y1, z1, x2, y2, z2, blockId, 0);
    }

    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId, int meta) {
        // Corners may come in any order; min/max normalise them so each loop counts upward.
        // Example: x1=5, x2=2 gives x from 2 to 5, four columns, and corners (0,0,0) and (1,1,1)
        // set 8 blocks since both ends are inclusive.
        int minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2), maxZ = Math.max(z1, z2);
        Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(blockId));
        // An unknown block id makes the whole fill a no-op; otherwise every position receives the
        // same block, meta and flag 2.
        if (block != null) {
            for (int x = minX; x <= maxX; x++)
                for (int y = minY; y <= maxY; y++)
                    for (int z = minZ; z <= maxZ; z++)
                        w.func_180501_a(pos(x, y, z), block.func_176203_a(meta), 2);
        }
    }

    public static void air(World w, int x, int y, int z) {
        FLWorld.setAir(w, pos(x, y, z));
    }

    @Nullable
    public static Entity spawn(World w, double x, double y, double z, String entityType) {
        // Returns whatever FLEntity gives back, which may be null.
        return FLEntity.spawnByName(w, entityType, x, y, z);
    }

    public static void dropItem(World w, double x, double y, double z, String itemId, int count) {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        // Unknown item ids drop nothing, matching give.
        if (item != null) FLEntity.spawnItem(w, x, y, z, new ItemStack(item, count));
    }

    public static void explode(World w, double x, double y, double z, float strength) {
        // No source entity is passed; strength and both boolean arguments are forwarded as fixed
        // here.
        w.func_72885_a(null, x, y, z, strength, false, true);
    }

    // ===== 音效 =====

    public static void sound(World w, double x, double y, double z, String soundName) {
        // This overload defaults volume and pitch to 1.0.
        FLSound.playAt(w, x, y, z, soundName, 1.0f, 1.0f);
    }

    public static void sound(World w, double x, double y, double z, String soundName, float volume, float pitch) {
        FLSound.playAt(w, x, y, z, soundName, volume, pitch);
    }

    // ===== 粒子 =====

    public static void particle(World w, double x, double y, double z, String particle, int count) {
        // Only a WorldServer spawns particles; any other World, or a name that resolves to null,
        // leaves nothing spawned.
        if (w instanceof WorldServer) {
            EnumParticleTypes p = EnumParticleTypes.func_186831_a(particle);
            if (p != null) {
                ((WorldServer) w).func_175739_a(p, x, y, z, count, 0.2, 0.2, 0.2, 0.05);
            }
        }
    }

    // ===== 调度 =====

    public static void after(int ticks, Runnable task) {
        // Argument order is swapped relative to FLScheduler.runLater, which takes the task first.
        FLScheduler.runLater(task, ticks);
    }

    public static void every(int ticks, Runnable task) {
        // Passes 0 ahead of the ticks interval, so callers cannot choose that first value.
        FLScheduler.runRepeating(task, 0, ticks);
    }

    public static void async(Runnable task) {
        // Delegates to runOnServer; no thread is started in this method.
        FLScheduler.runOnServer(task);
    }

    // ===== Lua =====

    public static String lua(String code) {
        // Each snippet is evaluated under the fixed label "FLFacade", and the resulting string is
        // returned unchanged.
        return FLLua.eval(code, "FLFacade");
    }

    public static String script(String filename) {
        return FLLua.runFile(filename);
    }

    // ===== 命令执行 =====

    public static void cmd(String command) {
        MinecraftServer s = server();
        if (s != null) {
            // The server itself is the command sender here.
            s.func_71187_D().func_71556_a(s, command);
        }
    }

    // ===== NBT =====

    public static void nbtSet(ItemStack stack, String key, String value) {
        FLNBT.set(stack, key, value);
    }

    public static void nbtSet(ItemStack stack, String key, int value) {
        FLNBT.set(stack, key, value);
    }

    public static String nbtString(ItemStack stack, String key) {
        // A missing key reads as the empty string, the default passed to FLNBT.
        return FLNBT.getString(stack, key, "");
    }

    public static int nbtInt(ItemStack stack, String key) {
        // A missing key reads as 0.
        return FLNBT.getInt(stack, key, 0);
    }
}
