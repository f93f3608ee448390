/*
 * A static facade over a Minecraft Forge server: each method either delegates to one of the FL
 * helper classes or calls a Minecraft or Forge API directly, so scripts and sub-mods can reach
 * chat, scoreboards, world editing, scheduling, registration, Lua and NBT through short names.
 * Methods that need the running server get it through server() and do nothing when it is null.
 * Methods that send packets, advancements or boss bars act only on EntityPlayerMP. The only state
 * written here is the FLModLoader.GlobalUnsafeOverride flag, which setUnsafe sets for every later
 * caller.
 */
package com.renvivan.valnolio;

import com.renvivan.valnolio.adapter.FLApiGuard;
import com.renvivan.valnolio.advancement.FLAdvancement;
import com.renvivan.valnolio.bossbar.FLBossbar;
import com.renvivan.valnolio.entity.FLEntity;
import com.renvivan.valnolio.event.FLEventBus;
import com.renvivan.valnolio.fluid.FLFluid;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.loot.FLLoot;
import com.renvivan.valnolio.lua.FLLua;
import com.renvivan.valnolio.nbt.FLNBT;
import com.renvivan.valnolio.oredict.FLOreDict;
import com.renvivan.valnolio.player.FLPlayer;
import com.renvivan.valnolio.registry.FLRegistry;
import com.renvivan.valnolio.scheduler.FLScheduler;
import com.renvivan.valnolio.scoreboard.FLScoreboard;
import com.renvivan.valnolio.sound.FLSound;
import com.renvivan.valnolio.test.FLTest;
import com.renvivan.valnolio.text.FLText;
import com.renvivan.valnolio.util.FLRaytrace;
import com.renvivan.valnolio.world.FLDimension;
import com.renvivan.valnolio.world.FLWorld;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.BossInfo;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Has no instance state, so every method can be called statically from any script or sub-mod.
 */
public class valnolio_2 {

    /**
     * Returns whatever FLApiGuard.requireClass reports for the mod id and class name; the check
     * itself is done there.
     */
    public static boolean guardClass(String modId, String className) {
        return FLApiGuard.requireClass(modId, className);
    }


    public static boolean verifyApis(String modId) {
        return FLApiGuard.verify(modId);
    }

    /**
     * Delegates loading of the given file to FLModLoader; scanModJar below asks the same class for
     * a report on a jar instead.
     */
    public static boolean loadSubMod(File mod) {
        return FLModLoader.loadSubMod(mod);
    }

    /**
     * Writes a static field shared by all of FLModLoader, so the setting stays in effect for every
     * later load until it is set again.
     */
    public static void setUnsafe(boolean unsafe) {
        FLModLoader.GlobalUnsafeOverride = unsafe;
    }

    public static List<FLTest.TestResult> test(EntityPlayer p) {
        return FLTest.runDiagnostics(p);
    }

    public static FLModLoader.ModScanReport scanModJar(File file) {
        return FLModLoader.scanJar(file);
    }

    // ===== 基础 =====

    @Nullable
    public static MinecraftServer server() {
        // Returns null when no server instance exists, and most methods below test for that before
        // acting.
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    @Nullable
    public static World world(int dim) {
        // Yields null both when there is no server and when the server gives no world for the id.
        MinecraftServer s = server();
        return s != null ? s.func_71218_a(dim) : null;
    }

    @Nullable
    public static World overworld() {
        // Uses dimension id 0. effect(String, ...) always draws its world from here.
        return world(0);
    }

    public static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    // ===== 消息与 UI =====

    public static void say(String msg) {
        MinecraftServer s = server();
        // When no server is running the message is dropped rather than raising an error.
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

    /**
     * Works only for a server-side player, because the packets go through that player's
     * connection; any other EntityPlayer is ignored without error.
     */
    public static void title(EntityPlayer p, String title, String subtitle) {
        if (p instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) p;
            mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString(title)));
            // A null or empty subtitle sends only the title packet, so callers can pass "" to skip
            // the second line.
            if (subtitle != null && !subtitle.isEmpty()) {
                mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString(subtitle)));
            }
        }
    }

    /**
     * Only EntityPlayerMP can hold advancements here; any other player type makes this and revoke
     * do nothing.
     */
    public static void grant(EntityPlayer p, String advId) {
        if (p instanceof EntityPlayerMP) FLAdvancement.grant((EntityPlayerMP) p, advId);
    }

    public static void revoke(EntityPlayer p, String advId) {
        if (p instanceof EntityPlayerMP) FLAdvancement.revoke((EntityPlayerMP) p, advId);
    }

    // ===== 生存系统 =====

    public static void chestLoot(World w, int x, int y, int z, String tableId) {
        FLLoot.setChestLootTable(w, pos(x, y, z), tableId);
    }

    public static void oreDict(String name, Item i) {
        FLOreDict.register(name, i);
    }

    public static void oreDict(String name, Block b) {
        FLOreDict.register(name, b);
    }

    public static void oreDict(String name, ItemStack s) {
        FLOreDict.register(name, s);
    }

    public static Fluid fluid(String name, String still, String flow) {
        return FLFluid.register(name, still, flow);
    }

    // ===== 记分板 / Team / BossBar =====

    public static void scoreSet(EntityPlayer p, String obj, int val) {
        FLScoreboard.setScore(p, obj, val);
    }

    public static void scoreAdd(EntityPlayer p, String obj, int val) {
        FLScoreboard.addScore(p, obj, val);
    }

    public static int scoreGet(EntityPlayer p, String obj) {
        return FLScoreboard.getScore(p, obj);
    }

    public static void scoreSidebar(String obj) {
        FLScoreboard.showSidebar(obj);
    }

    public static void teamAdd(String team, EntityPlayer p) {
        FLScoreboard.addPlayerToTeam(team, p);
    }

    public static void teamColor(String team, String prefix, TextFormatting c) {
        FLScoreboard.setTeamFormatting(team, prefix, c);
    }

    public static void bossbar(String id, String title) {
        // Every bar made through this method is purple with the progress overlay; FLBossbar.create
        // is where other styles would have to be chosen.
        FLBossbar.create(id, title, BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS);
    }

    public static void bossbarPercent(String id, float pct) {
        FLBossbar.setPercent(id, pct);
    }

    /**
     * The bar is found by the same id given to bossbar, so create it first; show and hide skip
     * non-server players.
     */
    public static void bossbarShow(String id, EntityPlayer p) {
        if (p instanceof EntityPlayerMP) FLBossbar.show(id, (EntityPlayerMP) p);
    }

    public static void bossbarHide(String id, EntityPlayer p) {
        if (p instanceof EntityPlayerMP) FLBossbar.hide(id, (EntityPlayerMP) p);
    }

    // ===== 射线追踪 =====

    @Nullable
    public static BlockPos targetBlock(EntityPlayer p, double dist) {
        return FLRaytrace.getTargetBlock(p, dist);
    }

    @Nullable
    public static Entity targetEntity(EntityPlayer p, double dist) {
        return FLRaytrace.getTargetEntity(p, dist);
    }

    // ===== 玩家控制 =====

    public static void tp(EntityPlayer p, double x, double y, double z) {
        FLPlayer.teleport(p, x, y, z);
    }

    public static void give(EntityPlayer p, String itemId, int count) {
        // The item id is parsed as a ResourceLocation; if the registry lookup gives null, nothing
        // is given and no error is raised. The count goes straight into the ItemStack.
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        if (item != null) FLPlayer.giveItem(p, new ItemStack(item, count));
    }

    public static void clear(EntityPlayer p, Item item) {
        FLPlayer.clearItem(p, item);
    }

    public static void heal(EntityPlayer p, float amount) {
        p.func_70691_i(amount);
    }

    public static void effect(EntityPlayer p, String effectId, int duration, int amp) {
        // The effect is looked up by its string id; a null result is skipped, so a mistyped id
        // does nothing. Duration and amplifier pass unchanged into PotionEffect.
        Potion potion = Potion.func_180142_b(effectId);
        if (potion != null) {
            p.func_70690_d(new PotionEffect(potion, duration, amp));
        }
    }

    // ===== 世界控制 =====

    public static void block(World w, int x, int y, int z, String blockId) {
        FLWorld.setBlock(w, pos(x, y, z), blockId, 0);
    }

    public static void block(World w, int x, int y, int z, String blockId, int meta) {
        FLWorld.setBlock(w, pos(x, y, z), blockId, meta);
    }

    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId) {
        fill(w, x1, y1, z1, x2, y2, z2, blockId, 0);
    }

    /**
     * Accepts the two corners in any order by taking the min and max on each axis. For example
     * corners (3,0,5) and (1,2,5) give x 1..3, y 0..2, z 5..5, so 3 × 3 × 1 = 27 blocks are set.
     */
    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId, int meta) {
        int minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2), maxZ = Math.max(z1, z2);
        // The block is resolved once before the loops; if the lookup gives null, the whole fill is
        // skipped.
        Block block = Block.field_149771_c.func_82594_a(new ResourceLocation(blockId));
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
        return FLEntity.spawnByName(w, entityType, x, y, z);
    }

    public static void dropItem(World w, double x, double y, double z, String itemId, int count) {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        if (item != null) FLEntity.spawnItem(w, x, y, z, new ItemStack(item, count));
    }

    public static void explode(World w, double x, double y, double z, float strength) {
        // Passes null as the source entity, so the explosion has no entity cause.
        w.func_72885_a(null, x, y, z, strength, false, true);
    }

    // ===== 音效 / 粒子 =====

    public static void sound(World w, double x, double y, double z, String soundName) {
        FLSound.playAt(w, x, y, z, soundName, 1.0f, 1.0f);
    }

    public static void particle(World w, double x, double y, double z, String particle, int count) {
        // Particles are spawned only on a WorldServer; on any other World, or when the name gives
        // no EnumParticleTypes, the call does nothing.
        if (w instanceof WorldServer) {
            EnumParticleTypes p = EnumParticleTypes.func_186831_a(particle);
            // Spreads count particles with offsets of 0.2 on each axis and speed 0.05.
            if (p != null) ((WorldServer) w).func_175739_a(p, x, y, z, count, 0.2, 0.2, 0.2, 0.05);
        }
    }

    /**
     * Always acts in the overworld, whatever dimension the coordinates were meant for, and returns
     * early when that world is absent. The type is compared without case: "lightning" spawns a
     * bolt, "firework" plays the launch sound with 30 sparks, "heal" plays the level-up sound with
     * 15 hearts, and any other type does nothing.
     */
    public static void effect(String type, double x, double y, double z) {
        World w = overworld();
        if (w == null) return;
        if (type.equalsIgnoreCase("lightning")) {
            EntityLightningBolt bolt = new EntityLightningBolt(w, x, y, z, true);
            w.func_72942_c(bolt);
        } else if (type.equalsIgnoreCase("firework")) {
            sound(w, x, y, z, "minecraft:entity.firework.launch");
            particle(w, x, y, z, "fireworksSpark", 30);
        } else if (type.equalsIgnoreCase("heal")) {
            sound(w, x, y, z, "minecraft:entity.player.levelup");
            particle(w, x, y, z, "heart", 15);
        }
    }

    // ===== 调度 =====

    public static void after(int ticks, Runnable task) {
        // Runs the task once after the given number of ticks.
        FLScheduler.runLater(task, ticks);
    }

    public static void every(int ticks, Runnable task) {
        // Passes an initial delay of 0 and the given period, so the first run is not held back by
        // the period.
        FLScheduler.runRepeating(task, 0, ticks);
    }

    public static void async(Runnable task) {
        // Hands the task to FLScheduler.runOnServer; when and on which thread it runs is decided
        // there.
        FLScheduler.runOnServer(task);
    }

    // ===== 内容注册 =====

    public static void recipe(ItemStack output, Object... params) {
        // The recipe name is derived from the output by FLRegistry.recipeName, and the group is
        // null; params keep the shape-and-key layout GameRegistry.addShapedRecipe expects.
        GameRegistry.addShapedRecipe(FLRegistry.recipeName(output), null, output, params);
    }

    public static void smelting(Item input, ItemStack output, float xp) {
        GameRegistry.addSmelting(input, output, xp);
    }

    public static void tileEntity(Class<? extends TileEntity> clazz, String modId, String name) {
        FLRegistry.registerTileEntity(clazz, modId, name);
    }

    public static DimensionType dim(String id, String suffix, int dim, Class<? extends WorldProvider> prov) {
        // Always passes false as the last argument to FLDimension.registerDimensionType.
        return FLDimension.registerDimensionType(id, suffix, dim, prov, false);
    }

    public static CreativeTabs tab(String id, Supplier<ItemStack> icon) {
        return FLRegistry.createCreativeTab(id, icon);
    }

    public static Configuration config(File file) {
        return new Configuration(file);
    }

    // ===== 事件 =====

    public static void on(Object listener) {
        FLEventBus.register(listener);
    }

    // ===== Lua =====

    public static String lua(String code) {
        // Evaluates the code with the fixed string "valnolio" as the second argument and returns
        // FLLua's result string.
        return FLLua.eval(code, "valnolio");
    }

    public static String script(String filename) {
        return FLLua.runFile(filename);
    }

    // ===== 命令执行 =====

    public static void cmd(String command) {
        // Runs the command through the server's command manager with the server itself as sender;
        // it is skipped when no server is running.
        MinecraftServer s = server();
        if (s != null) {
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
        // Passes "" as the fallback, so callers receive a string from FLNBT.getString rather than
        // null when the key is absent.
        return FLNBT.getString(stack, key, "");
    }

    public static int nbtInt(ItemStack stack, String key) {
        // Passes 0 as the fallback, so a zero may mean either a stored 0 or a key that is not
        // there.
        return FLNBT.getInt(stack, key, 0);
    }
}
