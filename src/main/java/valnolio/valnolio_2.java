/*
 * Exposes one static facade that forwards to the FL helper modules and to Minecraft and Forge
 * calls, with most methods adding only argument conversion such as building a BlockPos from ints
 * or looking up an item or block by id. Methods that need the running server fetch it through
 * server() and do nothing when it is null. Methods that send network data to a player only act on
 * EntityPlayerMP instances and ignore any other EntityPlayer. The only state this class changes
 * itself is the static FLModLoader.GlobalUnsafeOverride flag written by setUnsafe.
 */
package valnolio;

import com.renvivan.valnolio.FL;
import com.renvivan.valnolio.adapter.FLApiGuard;
import com.renvivan.valnolio.advancement.FLAdvancement;
import com.renvivan.valnolio.bossbar.FLBossbar;
import com.renvivan.valnolio.entity.FLEntity;
import com.renvivan.valnolio.event.FLEventBus;
import com.renvivan.valnolio.firework.FLFirework;
import com.renvivan.valnolio.fluid.FLFluid;
import com.renvivan.valnolio.hologram.FLHologram;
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
import net.minecraft.entity.item.EntityArmorStand;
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
import net.minecraft.util.math.MathHelper;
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
 * ValnoLio — 统一 API 入口
 *
 * 聚合各模块的便捷方法，所有方法均为静态方法。
 *
 * 用法: import valnolio.valnolio_2;
 *       valnolio_2.say("Hello");
 */
public class valnolio_2 {

    // ===================================================================
    // 文件系统 Files — 检查 API 存在 / 加载子 mod / 操作安全配置
    // ===================================================================

    /** 检查 API 类是否可用 */
    public static boolean guardClass(String modId, String className) {
        // Only forwards to FLApiGuard.requireClass; what the modId is used for is decided there.
        return FLApiGuard.requireClass(modId, className);
    }

    /** 检查 API 可用性 */
    public static boolean verifyApis(String modId) {
        return FLApiGuard.verify(modId);
    }

    /** 加载子 mod JAR */
    public static boolean loadSubMod(File jar) {
        return FLModLoader.loadSubMod(jar);
    }

    /** 全局设置不安全模式覆盖 */
    public static void setUnsafe(boolean unsafe) {
        // Writes a static field on FLModLoader, so the value applies to every caller in the
        // process, not just the mod that set it.
        FLModLoader.GlobalUnsafeOverride = unsafe;
    }

    // ===================================================================
    // Test — 自测
    // ===================================================================

    /** 运行自测 */
    public static List<FLTest.TestResult> test(EntityPlayer player) {
        return FLTest.runDiagnostics(player);
    }

    /** 扫描一个 JAR 文件并返回扫描报告 */
    public static FLModLoader.ModScanReport scanModJar(File jar) {
        return FLModLoader.scanJar(jar);
    }

    // ===================================================================
    // 服务器 Server — 全局访问
    // ===================================================================

    @Nullable
    public static MinecraftServer server() {
        // Null when FML has no server instance available, which every server-dependent method
        // below checks before use.
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /**
     * Returns whatever the server's func_71218_a yields for dimId, or null without querying
     * anything when there is no server.
     */
    @Nullable
    public static World world(int dimId) {
        MinecraftServer s = server();
        return s != null ? s.func_71218_a(dimId) : null;
    }

    /**
     * Dimension id 0 is the overworld, so this is world(0) and is null under the same conditions.
     */
    @Nullable
    public static World overworld() {
        return world(0);
    }

    public static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    // ===================================================================
    // 文字 Text — 一句话发消息
    // ===================================================================

    public static void say(String msg) {
        // Broadcasts in white; when there is no server the message is silently dropped rather than
        // queued.
        MinecraftServer s = server();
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
     * The title packet is always sent first, and the subtitle packet only when sub is neither null
     * nor empty, so passing "" or null shows a title alone. A player that is not an EntityPlayerMP
     * receives nothing.
     */
    public static void title(EntityPlayer p, String title, String sub) {
        if (p instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) p;
            mp.field_71135_a.func_147359_a(new SPacketTitle(
                    SPacketTitle.Type.TITLE, new TextComponentString(title)));
            if (sub != null && !sub.isEmpty()) {
                mp.field_71135_a.func_147359_a(new SPacketTitle(
                        SPacketTitle.Type.SUBTITLE, new TextComponentString(sub)));
            }
        }
    }

    // ===================================================================
    // 成就 Achievement — 授予或撤销
    // ===================================================================

    public static void grant(EntityPlayer p, String id) {
        // Non-EntityPlayerMP players are skipped because FLAdvancement.grant takes an
        // EntityPlayerMP.
        if (p instanceof EntityPlayerMP) FLAdvancement.grant((EntityPlayerMP) p, id);
    }

    public static void revoke(EntityPlayer p, String id) {
        // Same filter as grant: only EntityPlayerMP players reach FLAdvancement.revoke.
        if (p instanceof EntityPlayerMP) FLAdvancement.revoke((EntityPlayerMP) p, id);
    }

    // ===================================================================
    // 战利品 Loot — 容器掉落表
    // ===================================================================

    public static void chestLoot(World w, int x, int y, int z, String lootTable) {
        // Converts the int coordinates with pos() and leaves all lookup of the block at that
        // position to FLLoot.
        FLLoot.setChestLootTable(w, pos(x, y, z), lootTable);
    }

    // ===================================================================
    // 矿物词典 OreDict — 注册矿物词典条目
    // ===================================================================

    public static void oreDict(String oreName, Item item) {
        FLOreDict.register(oreName, item);
    }

    public static void oreDict(String oreName, Block block) {
        FLOreDict.register(oreName, block);
    }

    public static void oreDict(String oreName, ItemStack stack) {
        FLOreDict.register(oreName, stack);
    }

    // ===================================================================
    // 流体 Fluid — 注册自定义流体
    // ===================================================================

    public static Fluid fluid(String name, String stillTex, String flowTex) {
        return FLFluid.register(name, stillTex, flowTex);
    }

    // ===================================================================
    // 记分板 Scoreboard — 分数和侧边栏
    // ===================================================================

    public static void scoreSet(EntityPlayer p, String board, int val) {
        FLScoreboard.setScore(p, board, val);
    }

    public static void scoreAdd(EntityPlayer p, String board, int amt) {
        FLScoreboard.addScore(p, board, amt);
    }

    public static int scoreGet(EntityPlayer p, String board) {
        return FLScoreboard.getScore(p, board);
    }

    public static void scoreSidebar(String board) {
        FLScoreboard.showSidebar(board);
    }

    public static void teamAdd(String team, EntityPlayer p) {
        FLScoreboard.addPlayerToTeam(team, p);
    }

    public static void teamColor(String team, String prefix, TextFormatting color) {
        FLScoreboard.setTeamFormatting(team, prefix, color);
    }

    // ===================================================================
    // Bossbar — 血条/常驻HUD
    // ===================================================================

    public static void bossbar(String id, String title) {
        // Every bossbar made here is purple with the PROGRESS overlay; use FLBossbar.create
        // directly for other styles.
        FLBossbar.create(id, title, BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS);
    }

    public static void bossbarPercent(String id, float p) {
        FLBossbar.setPercent(id, p);
    }

    public static void bossbarShow(String id, EntityPlayer p) {
        // Only EntityPlayerMP players can be added as viewers; others are ignored.
        if (p instanceof EntityPlayerMP) FLBossbar.show(id, (EntityPlayerMP) p);
    }

    public static void bossbarHide(String id, EntityPlayer p) {
        if (p instanceof EntityPlayerMP) FLBossbar.hide(id, (EntityPlayerMP) p);
    }

    // ===================================================================
    // Raytrace — 射线检测
    // ===================================================================

    @Nullable
    public static BlockPos targetBlock(EntityPlayer p, double dist) {
        return FLRaytrace.getTargetBlock(p, dist);
    }

    @Nullable
    public static Entity targetEntity(EntityPlayer p, double dist) {
        return FLRaytrace.getTargetEntity(p, dist);
    }

    // ===================================================================
    // 玩家 Player — 操作
    // ===================================================================

    public static void tp(EntityPlayer p, double x, double y, double z) {
        FLPlayer.teleport(p, x, y, z);
    }

    public static void give(EntityPlayer p, String itemId, int count) {
        // The id is parsed as a ResourceLocation, so an id without a namespace such as "diamond"
        // resolves as "minecraft:diamond".
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        // If the registry lookup gives null, nothing is given and no error is reported.
        if (item != null) FLPlayer.giveItem(p, new ItemStack(item, count));
    }

    public static void clear(EntityPlayer p, Item item) {
        FLPlayer.clearItem(p, item);
    }

    public static void heal(EntityPlayer p, float amt) {
        p.func_70691_i(amt);
    }

    public static void effect(EntityPlayer p, String potionId, int ticks, int amp) {
        // A potion id that does not resolve leaves the player unchanged; ticks and amp are passed
        // to PotionEffect as given.
        Potion pot = Potion.func_180142_b(potionId);
        if (pot != null) p.func_70690_d(new PotionEffect(pot, ticks, amp));
    }

    // ===================================================================
    // 世界 World — 方块操作
    // ===================================================================

    public static void block(World w, int x, int y, int z, String blockId) {
        // Uses metadata 0 and the flag value 3 that FLWorld.setBlock applies.
        FLWorld.setBlock(w, pos(x, y, z), blockId, 0);
    }

    public static void block(World w, int x, int y, int z, String blockId, int meta) {
        FLWorld.setBlock(w, pos(x, y, z), blockId, meta);
    }

    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId) {
        fill(w, x1, y1, z1, x2, y2, z2, blockId, 0);
    }

    /**
     * Corners may be given in any order: (5,64,2) and (3,64,4) become x 3..5, y 64..64, z 2..4,
     * and since every bound is inclusive that fills 3 x 1 x 3 = 9 blocks. There is no cap on the
     * volume.
     */
    public static void fill(World w, int x1, int y1, int z1, int x2, int y2, int z2, String blockId, int meta) {
        int minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        int minZ = Math.min(z1, z2), maxZ = Math.max(z1, z2);
        // The block is looked up once before the loops; if the lookup gives null the method
        // returns without placing anything.
        Block b = Block.field_149771_c.func_82594_a(new ResourceLocation(blockId));
        if (b != null) {
            // Each position is set with flag 2 rather than the 3 used by FLWorld.setBlock, which
            // drops the neighbour block update part and keeps the client notification. The state
            // from func_176203_a(meta) is rebuilt on every iteration.
            for (int x = minX; x <= maxX; x++)
                for (int y = minY; y <= maxY; y++)
                    for (int z = minZ; z <= maxZ; z++)
                        w.func_180501_a(pos(x, y, z), b.func_176203_a(meta), 2);
        }
    }

    public static void air(World w, int x, int y, int z) {
        FLWorld.setAir(w, pos(x, y, z));
    }

    // ===================================================================
    // 实体 Entity — 生成/掉落/爆炸
    // ===================================================================

    @Nullable
    public static Entity spawn(World w, double x, double y, double z, String mobId) {
        // Null when FLEntity.spawnByName returns null; callers must check before using the entity.
        return FLEntity.spawnByName(w, mobId, x, y, z);
    }

    public static void dropItem(World w, double x, double y, double z, String itemId, int count) {
        // Same lookup and silent skip as give, but the stack is spawned as an item at the
        // coordinates instead of entering an inventory.
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemId));
        if (item != null) FLEntity.spawnItem(w, x, y, z, new ItemStack(item, count));
    }

    public static void explode(World w, double x, double y, double z, float power) {
        // Passes null as the source entity, so the explosion is not tied to any entity.
        w.func_72885_a(null, x, y, z, power, false, true);
    }

    // ===================================================================
    // 音效 Sound — 播放
    // ===================================================================

    public static void sound(World w, double x, double y, double z, String soundId) {
        // Plays at volume 1 and pitch 1; the longer overload takes both as arguments.
        FLSound.playAt(w, x, y, z, soundId, 1f, 1f);
    }

    public static void sound(World w, double x, double y, double z, String soundId, float vol, float pitch) {
        FLSound.playAt(w, x, y, z, soundId, vol, pitch);
    }

    // ===================================================================
    // 全息 Hologram — 浮动文字
    // ===================================================================

    public static Entity hologram(World w, double x, double y, double z, String text) {
        return FLHologram.create(w, x, y, z, text);
    }

    public static void hologramRemove(Entity hologram) {
        // Anything other than an EntityArmorStand is ignored, including null.
        if (hologram instanceof EntityArmorStand) FLHologram.remove((EntityArmorStand) hologram);
    }

    // ===================================================================
    // 烟花 Firework — 生成
    // ===================================================================

    public static void firework(World w, double x, double y, double z, int rgb) {
        FLFirework.spawn(w, x, y, z, rgb, 1);
    }

    // ===================================================================
    // 弹飞/粒子
    // ===================================================================

    public static void knockback(Entity e, double dx, double dz, float force) {
        e.field_70160_al = true;
        // f is computed from dx squared plus dz squared and is then used to divide dx and dz, so
        // the push uses only their direction and not their length.
        float f = MathHelper.func_76133_a(dx * dx + dz * dz);
        // The two horizontal fields are halved first, damping any earlier motion before the new
        // push is applied.
        e.field_70159_w /= 2D;
        e.field_70179_y /= 2D;
        // When f is zero, for example dx = dz = 0, the division is skipped to avoid dividing by
        // zero, and the entity only gets the damping and the vertical lift below.
        if (f > 0) {
            // The push is subtracted, so the entity is sent the opposite way from (dx, dz) with a
            // strength of force along that line.
            e.field_70159_w -= dx / f * force;
            e.field_70179_y -= dz / f * force;
        }
        // The vertical field is halved and then raised by force, so a larger force also lifts the
        // entity higher.
        e.field_70181_x /= 2D;
        e.field_70181_x += force;
    }

    public static void particle(World w, double x, double y, double z, String name, int count) {
        // Only a WorldServer can broadcast particles here; on any other world, such as a client
        // world, the call does nothing.
        if (w instanceof WorldServer) {
            // An unknown particle name resolves to null and nothing is spawned.
            EnumParticleTypes p = EnumParticleTypes.func_186831_a(name);
            if (p != null) ((WorldServer) w).func_175739_a(p, x, y, z, count, 0.2, 0.2, 0.2, 0.05);
        }
    }

    // ===================================================================
    // 视觉特效 Visual Effects
    // ===================================================================

    public static void effect(String name, double x, double y, double z) {
        // Always acts in the overworld whatever world the caller is in, and does nothing when
        // there is no server.
        World w = overworld();
        if (w == null) return;
        // Names are matched without regard to case; a name other than "lightning", "firework" or
        // "heal" has no effect.
        if (name.equalsIgnoreCase("lightning")) {
            EntityLightningBolt lb = new EntityLightningBolt(w, x, y, z, true);
            // The bolt goes through the world's func_72942_c rather than the spawnEntity helper in
            // FLWorld.
            w.func_72942_c(lb);
        } else if (name.equalsIgnoreCase("firework")) {
            sound(w, x, y, z, "minecraft:entity.firework.launch");
            // Goes through particle(), so the sparks only appear when the overworld is a
            // WorldServer.
            particle(w, x, y, z, "fireworksSpark", 30);
        } else if (name.equalsIgnoreCase("heal")) {
            sound(w, x, y, z, "minecraft:entity.player.levelup");
            particle(w, x, y, z, "heart", 15);
        }
    }

    // ===================================================================
    // 定时 Scheduler — 延时/重复/异步
    // ===================================================================

    public static void after(int ticks, Runnable task) {
        // Argument order differs from FLScheduler.runLater, which takes the task first and the
        // tick count second.
        FLScheduler.runLater(task, ticks);
    }

    public static void every(int ticks, Runnable task) {
        // Passes 0 as the first numeric argument and ticks as the second, so the same ticks value
        // is not used for both.
        FLScheduler.runRepeating(task, 0, ticks);
    }

    public static void async(Runnable task) {
        FLScheduler.runOnServer(task);
    }

    // ===================================================================
    // 注册 Registry — 配方/熔炼/TileEntity/维度/创造标签
    // ===================================================================

    public static void recipe(ItemStack output, Object... inputs) {
        // The recipe name is derived from the output stack by FLRegistry.recipeName and the group
        // is null, so two recipes whose outputs yield the same name collide.
        GameRegistry.addShapedRecipe(FLRegistry.recipeName(output), null, output, inputs);
    }

    public static void smelting(Item input, ItemStack output, float xp) {
        GameRegistry.addSmelting(input, output, xp);
    }

    public static void tileEntity(Class<? extends TileEntity> clz, String modId, String name) {
        FLRegistry.registerTileEntity(clz, modId, name);
    }

    public static DimensionType dim(String name, String suffix, int id,
                                     Class<? extends WorldProvider> provider) {
        // Always registers with keepLoaded false, and unlike FLDimension.registerDimensionInstance
        // does not first check whether the id is already registered.
        return FLDimension.registerDimensionType(name, suffix, id, provider, false);
    }

    public static CreativeTabs tab(String label, Supplier<ItemStack> icon) {
        return FLRegistry.createCreativeTab(label, icon);
    }

    // ===================================================================
    // Config — 配置文件
    // ===================================================================

    public static Configuration config(File file) {
        return new Configuration(file);
    }

    // ===================================================================
    // EventBus — 事件
    // ===================================================================

    public static void on(Object listener) {
        FLEventBus.register(listener);
    }

    // ===================================================================
    // Lua — 脚本
    // ===================================================================

    public static String lua(String code) {
        // The second argument is fixed as "valnolio" for every evaluation made through this
        // method.
        return FLLua.eval(code, "valnolio");
    }

    public static String script(String fileName) {
        return FLLua.runFile(fileName);
    }

    // ===================================================================
    // 命令 Command — 执行
    // ===================================================================

    public static void cmd(String command) {
        MinecraftServer s = server();
        // The command runs through the server's func_71187_D handler with the server itself passed
        // as the first argument; with no server nothing runs.
        if (s != null) s.func_71187_D().func_71556_a(s, command);
    }

    // ===================================================================
    // NBT — 操作
    // ===================================================================

    public static void nbtSet(ItemStack stack, String key, String val) {
        FLNBT.set(stack, key, val);
    }

    public static void nbtSet(ItemStack stack, String key, int val) {
        FLNBT.set(stack, key, val);
    }

    public static String nbtString(ItemStack stack, String key) {
        // Supplies "" as the fallback argument to FLNBT.getString.
        return FLNBT.getString(stack, key, "");
    }

    public static int nbtInt(ItemStack stack, String key) {
        // Supplies 0 as the fallback argument to FLNBT.getInt, so a stored 0 and the fallback
        // return the same value.
        return FLNBT.getInt(stack, key, 0);
    }

    // ===================================================================
    // Actionbar — 快捷
    // ===================================================================

    public static void actionbar(EntityPlayer p, String msg) {
        FL.actionbar(p, msg);
    }

    /** 全服 ActionBar 广播 */
    public static void actionbarAll(String msg) {
        FL.actionbarAll(msg);
    }

    /** 完全治疗玩家 */
    public static void heal(EntityPlayer p) {
        // Unlike heal(EntityPlayer, float), which adds a given amount directly, this overload
        // leaves the amount entirely to FL.heal.
        FL.heal(p);
    }

    /** 直接击杀玩家 */
    public static void kill(EntityPlayer p) {
        FL.kill(p);
    }
}
