/*
 * Builds the table of Java functions that a Lua script calls to act on the running server, with
 * the script name used as a tag in log lines. Every entry looks up the server again on each call
 * through getServer, so nothing is cached, and most entries return NIL when no server is present.
 * Functions that need a player resolve the name through getPlayer, and those that touch the world
 * use the world returned by func_71218_a(0). The "on" entry writes into the caller's eventHandlers
 * map, which is the only state shared between the table and its owner.
 */
package com.renvivan.valnolio.lua;

import com.renvivan.valnolio.ValnoLio;
import com.renvivan.valnolio.sound.FLSound;
import com.renvivan.valnolio.text.FLText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

public class FLLuaAPI {

    /**
     * A new table is built on every call, so two scripts never share function objects; scriptName
     * is captured by each closure for log tags, and a null eventHandlers marks a script that
     * cannot keep hooks.
     */
    public static LuaTable buildTable(String scriptName, Map<String, List<LuaValue>> eventHandlers) {
        LuaTable fl = new LuaTable();
        fl.set("print", new OneArgFunction() {
            @Override public LuaValue call(LuaValue msg) {
                // The message is converted with tojstring, so numbers, booleans and nil are logged
                // as text instead of rejected.
                ValnoLio.LOGGER.info("[FL:" + scriptName + "] " + msg.tojstring());
                return NIL;
            }
        });
        fl.set("broadcast", new OneArgFunction() {
            @Override public LuaValue call(LuaValue msg) {
                MinecraftServer server = getServer();
                // With no server running the call is a silent no-op; the text is always sent in
                // white.
                if (server != null) FLText.broadcast(server, msg.tojstring(), TextFormatting.WHITE);
                return NIL;
            }
        });
        fl.set("sendTo", new TwoArgFunction() {
            @Override public LuaValue call(LuaValue playerName, LuaValue msg) {
                // An unknown or offline name gives null from getPlayer, so the message is dropped
                // without an error back to Lua.
                EntityPlayerMP player = getPlayer(playerName.tojstring());
                if (player != null) FLText.send(player, msg.tojstring());
                return NIL;
            }
        });
        fl.set("getPlayers", new ZeroArgFunction() {
            @Override public LuaValue call() {
                MinecraftServer server = getServer();
                // An empty table instead of NIL lets scripts loop over the result without a nil
                // check.
                if (server == null) return new LuaTable();
                LuaTable tbl = new LuaTable();
                String[] names = server.func_184103_al().func_72369_d();
                // Lua arrays start at 1, so the Java index is shifted; names {"a","b"} become
                // {[1]="a",[2]="b"}.
                for (int i = 0; i < names.length; i++) tbl.rawset(i + 1, LuaValue.valueOf(names[i]));
                return tbl;
            }
        });
        fl.set("getTime", new ZeroArgFunction() {
            @Override public LuaValue call() {
                MinecraftServer server = getServer();
                // Zero is returned when no server exists, which a script cannot tell apart from a
                // real time of zero.
                if (server == null) return LuaValue.valueOf(0);
                return LuaValue.valueOf(server.func_71218_a(0).func_72820_D());
            }
        });
        fl.set("setTime", new OneArgFunction() {
            @Override public LuaValue call(LuaValue time) {
                MinecraftServer server = getServer();
                if (server != null) server.func_71218_a(0).func_72877_b((long) time.todouble());
                return NIL;
            }
        });
        fl.set("getWeather", new ZeroArgFunction() {
            @Override public LuaValue call() {
                MinecraftServer server = getServer();
                if (server == null) return LuaValue.valueOf("clear");
                World w = server.func_71218_a(0);
                // Thunder is tested before rain so that a world for which both checks are true
                // reports "thunder".
                if (w.func_72911_I()) return LuaValue.valueOf("thunder");
                if (w.func_72896_J()) return LuaValue.valueOf("rain");
                return LuaValue.valueOf("clear");
            }
        });
        fl.set("setWeather", new OneArgFunction() {
            @Override public LuaValue call(LuaValue type) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                World w = server.func_71218_a(0);
                // Lower-casing makes "Rain" and "RAIN" match the cases below.
                String t = type.tojstring().toLowerCase();
                switch (t) {
                    // "rain" passes true to func_76084_b and false to func_76069_a, while
                    // "thunder" passes true to both.
                    case "rain": w.func_72912_H().func_76084_b(true); w.func_72912_H().func_76069_a(false); break;
                    case "thunder": w.func_72912_H().func_76084_b(true); w.func_72912_H().func_76069_a(true); break;
                    // Any string other than "rain" or "thunder", including "clear" or a typo,
                    // passes false to both calls.
                    default: w.func_72912_H().func_76084_b(false); w.func_72912_H().func_76069_a(false); break;
                }
                return NIL;
            }
        });
        fl.set("runCommand", new OneArgFunction() {
            @Override public LuaValue call(LuaValue cmd) {
                MinecraftServer server = getServer();
                // The command text is passed unchanged, with the server itself as the sender.
                if (server != null) server.field_71321_q.func_71556_a(server, cmd.tojstring());
                return NIL;
            }
        });
        fl.set("getPos", new OneArgFunction() {
            @Override public LuaValue call(LuaValue name) {
                EntityPlayerMP player = getPlayer(name.tojstring());
                // Returning NIL for an unknown player lets a script test the result with a plain
                // if.
                if (player == null) return NIL;
                LuaTable pos = new LuaTable();
                pos.set("x", LuaValue.valueOf(player.field_70165_t));
                pos.set("y", LuaValue.valueOf(player.field_70163_u));
                pos.set("z", LuaValue.valueOf(player.field_70161_v));
                return pos;
            }
        });
        fl.set("teleport", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                EntityPlayerMP player = getPlayer(args.arg(1).tojstring());
                if (player == null) return NIL;
                // Coordinates are read as doubles in the order x, y, z after the player name in
                // argument 1.
                double x = args.arg(2).todouble(), y = args.arg(3).todouble(), z = args.arg(4).todouble();
                player.func_70634_a(x, y, z);
                return NIL;
            }
        });
        fl.set("playSound", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                double x = args.arg(1).todouble(), y = args.arg(2).todouble(), z = args.arg(3).todouble();
                String sound = args.arg(4).tojstring();
                // Volume and pitch are narrowed from Lua numbers to float before being handed to
                // FLSound.
                float vol = (float) args.arg(5).todouble(), pitch = (float) args.arg(6).todouble();
                FLSound.playAt(server.func_71218_a(0), x, y, z, sound, vol, pitch);
                return NIL;
            }
        });
        fl.set("setBlock", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                int x = args.arg(1).toint(), y = args.arg(2).toint(), z = args.arg(3).toint();
                String blockId = args.arg(4).tojstring();
                // A missing fifth argument gives meta 0, the default state for the block.
                int meta = args.arg(5).isnil() ? 0 : args.arg(5).toint();
                net.minecraft.block.Block b = net.minecraft.block.Block.field_149771_c.func_82594_a(new net.minecraft.util.ResourceLocation(blockId));
                // An unknown block id leaves the world untouched; this call passes 3 as the last
                // argument while fill and replace pass 2.
                if (b != null) server.func_71218_a(0).func_180501_a(new net.minecraft.util.math.BlockPos(x, y, z), b.func_176203_a(meta), 3);
                return NIL;
            }
        });
        fl.set("getBlock", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                int x = args.arg(1).toint(), y = args.arg(2).toint(), z = args.arg(3).toint();
                net.minecraft.block.state.IBlockState state = server.func_71218_a(0).func_180495_p(
                        new net.minecraft.util.math.BlockPos(x, y, z));
                LuaTable t = new LuaTable();
                // The table holds the registry name as text and the meta number found for the
                // current state, the same two values setBlock accepts.
                t.set("id", LuaValue.valueOf(state.func_177230_c().getRegistryName().toString()));
                t.set("meta", LuaValue.valueOf(state.func_177230_c().func_176201_c(state)));
                return t;
            }
        });
        fl.set("fill", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                // Taking min and max of each axis lets the corners come in any order; (5,64,2) and
                // (1,60,8) give min (1,60,2) and max (5,64,8).
                int minX = Math.min(args.arg(1).toint(), args.arg(4).toint());
                int minY = Math.min(args.arg(2).toint(), args.arg(5).toint());
                int minZ = Math.min(args.arg(3).toint(), args.arg(6).toint());
                int maxX = Math.max(args.arg(1).toint(), args.arg(4).toint());
                int maxY = Math.max(args.arg(2).toint(), args.arg(5).toint());
                int maxZ = Math.max(args.arg(3).toint(), args.arg(6).toint());
                String blockId = args.arg(7).tojstring();
                int meta = args.arg(8).isnil() ? 0 : args.arg(8).toint();
                net.minecraft.block.Block b = net.minecraft.block.Block.field_149771_c.func_82594_a(new net.minecraft.util.ResourceLocation(blockId));
                if (b != null) {
                    World w = server.func_71218_a(0);
                    // The state is built once and reused, so every position in the box gets the
                    // same block and meta.
                    net.minecraft.block.state.IBlockState state = b.func_176203_a(meta);
                    // Both bounds are inclusive, so the example box above covers 5 by 5 by 7, that
                    // is 175 positions.
                    for (int x = minX; x <= maxX; x++)
                        for (int y = minY; y <= maxY; y++)
                            for (int z = minZ; z <= maxZ; z++)
                                w.func_180501_a(new net.minecraft.util.math.BlockPos(x, y, z), state, 2);
                }
                return NIL;
            }
        });
        fl.set("replace", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                int minX = Math.min(args.arg(1).toint(), args.arg(4).toint());
                int minY = Math.min(args.arg(2).toint(), args.arg(5).toint());
                int minZ = Math.min(args.arg(3).toint(), args.arg(6).toint());
                int maxX = Math.max(args.arg(1).toint(), args.arg(4).toint());
                int maxY = Math.max(args.arg(2).toint(), args.arg(5).toint());
                int maxZ = Math.max(args.arg(3).toint(), args.arg(6).toint());
                String targetId = args.arg(7).tojstring();
                String replId = args.arg(8).tojstring();
                // Meta applies only to the replacement block; the target matches any state of its
                // block.
                int meta = args.arg(9).isnil() ? 0 : args.arg(9).toint();
                net.minecraft.block.Block targetB = net.minecraft.block.Block.field_149771_c.func_82594_a(new net.minecraft.util.ResourceLocation(targetId));
                net.minecraft.block.Block replB = net.minecraft.block.Block.field_149771_c.func_82594_a(new net.minecraft.util.ResourceLocation(replId));
                // If either id is unknown, nothing in the region changes.
                if (targetB != null && replB != null) {
                    World w = server.func_71218_a(0);
                    net.minecraft.block.state.IBlockState replState = replB.func_176203_a(meta);
                    for (int x = minX; x <= maxX; x++)
                        for (int y = minY; y <= maxY; y++)
                            for (int z = minZ; z <= maxZ; z++) {
                                net.minecraft.util.math.BlockPos p = new net.minecraft.util.math.BlockPos(x, y, z);
                                // The comparison is by block only, so every variant of the target
                                // block is replaced.
                                if (w.func_180495_p(p).func_177230_c() == targetB)
                                    w.func_180501_a(p, replState, 2);
                            }
                }
                return NIL;
            }
        });
        fl.set("spawnEntity", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                double x = args.arg(1).todouble(), y = args.arg(2).todouble(), z = args.arg(3).todouble();
                String id = args.arg(4).tojstring();
                World w = server.func_71218_a(0);
                // An unknown entity id gives null, and nothing is spawned.
                Entity e = net.minecraft.entity.EntityList.func_188429_b(new net.minecraft.util.ResourceLocation(id), w);
                // The entity is placed before it is added to the world, with a yaw of nextFloat()
                // times 360 from the world's own random source and a pitch of zero.
                if (e != null) { e.func_70012_b(x, y, z, w.field_73012_v.nextFloat() * 360f, 0f); w.func_72838_d(e); }
                return NIL;
            }
        });
        fl.set("spawnItem", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                double x = args.arg(1).todouble(), y = args.arg(2).todouble(), z = args.arg(3).todouble();
                String id = args.arg(4).tojstring();
                // The count defaults to 1 and the meta to 0 when their arguments are nil.
                int count = args.arg(5).isnil() ? 1 : args.arg(5).toint();
                int meta = args.arg(6).isnil() ? 0 : args.arg(6).toint();
                net.minecraft.item.Item item = net.minecraft.item.Item.field_150901_e.func_82594_a(
                        new net.minecraft.util.ResourceLocation(id));
                if (item != null) {
                    World w = server.func_71218_a(0);
                    net.minecraft.entity.item.EntityItem itemEnt = new net.minecraft.entity.item.EntityItem(w,
                            x, y, z, new net.minecraft.item.ItemStack(item, count, meta));
                    w.func_72838_d(itemEnt);
                }
                return NIL;
            }
        });
        fl.set("spawnParticle", new VarArgFunction() {
            @Override public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                String particleName = args.arg(1).tojstring();
                double x = args.arg(2).todouble(), y = args.arg(3).todouble(), z = args.arg(4).todouble();
                // Missing count and speed default to 10 and 0.05; the spread is fixed at 0.2 on
                // every axis.
                int count = args.arg(5).isnil() ? 10 : args.arg(5).toint();
                double speed = args.arg(6).isnil() ? 0.05 : args.arg(6).todouble();
                WorldServer ws = server.func_71218_a(0);
                net.minecraft.util.EnumParticleTypes particle = net.minecraft.util.EnumParticleTypes.func_186831_a(particleName);
                // A name that func_186831_a does not resolve gives null, and no particles are
                // sent.
                if (particle != null)
                    ws.func_175739_a(particle, x, y, z, count, 0.2, 0.2, 0.2, speed);
                return NIL;
            }
        });
        fl.set("showTitle", new ThreeArgFunction() {
            @Override public LuaValue call(LuaValue name, LuaValue titleText, LuaValue subTitleText) {
                EntityPlayerMP p = getPlayer(name.tojstring());
                if (p != null) {
                    p.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE,
                            new TextComponentString(titleText.tojstring())));
                    // The title is always sent first, and the subtitle packet follows only when a
                    // third argument is given.
                    if (!subTitleText.isnil())
                        p.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE,
                                new TextComponentString(subTitleText.tojstring())));
                }
                return NIL;
            }
        });
        fl.set("effect", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                MinecraftServer server = getServer();
                if (server == null) return NIL;
                // The type is matched without regard to case; a value other than lightning,
                // firework or heal does nothing.
                String type = args.arg(1).tojstring().toLowerCase();
                double x = args.arg(2).todouble(), y = args.arg(3).todouble(), z = args.arg(4).todouble();
                World w = server.func_71218_a(0);
                if (type.equals("lightning")) {
                    // The bolt is built with true as its last argument and then passed to
                    // func_72942_c.
                    EntityLightningBolt bolt = new EntityLightningBolt(w, x, y, z, true);
                    w.func_72942_c(bolt);
                } else if (type.equals("firework")) {
                    FLSound.playAt(w, x, y, z, "minecraft:entity.firework.launch", 1f, 1f);
                    // Particles need a WorldServer, so the cast is guarded; the sound plays either
                    // way, and both particle effects appear one block above the given y.
                    if (w instanceof WorldServer)
                        ((WorldServer) w).func_175739_a(net.minecraft.util.EnumParticleTypes.FIREWORKS_SPARK,
                                x, y+1, z, 30, 0.3, 0.3, 0.3, 0.1);
                } else if (type.equals("heal")) {
                    FLSound.playAt(w, x, y, z, "minecraft:entity.player.levelup", 1f, 1f);
                    if (w instanceof WorldServer)
                        ((WorldServer) w).func_175739_a(net.minecraft.util.EnumParticleTypes.HEART,
                                x, y+1, z, 15, 0.4, 0.4, 0.4, 0.1);
                }
                return NIL;
            }
        });
        fl.set("on", new TwoArgFunction() {
            @Override public LuaValue call(LuaValue event, LuaValue fn) {
                // Hooks only make sense when the caller keeps the map, so a null map logs a
                // warning and registers nothing.
                if (eventHandlers == null) {
                    ValnoLio.LOGGER.warn("[FL:" + scriptName + "] fl.on() called in a run-once script. Use /fl script load to keep hooks.");
                    return NIL;
                }
                if (!fn.isfunction()) {
                    ValnoLio.LOGGER.warn("[FL:" + scriptName + "] fl.on() second argument must be a function.");
                    return NIL;
                }
                String eventName = event.tojstring();
                // The first handler for an event name creates its list, and later calls append, so
                // the same function registered twice is stored twice, in call order.
                eventHandlers.computeIfAbsent(eventName, k -> new ArrayList<>()).add(fn);
                return NIL;
            }
        });
        return fl;
    }

    /**
     * Returns null when FML has no server instance; each caller above checks for that before using
     * the result.
     */
    private static MinecraftServer getServer() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    private static EntityPlayerMP getPlayer(String name) {
        MinecraftServer server = getServer();
        if (server == null) return null;
        // The player lookup's result is returned as is, which may be null for a name not online.
        return server.func_184103_al().func_152612_a(name);
    }
}
