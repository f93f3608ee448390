package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.adapter.FLApiGuard;
import com.renvivan.valnolio.adapter.FLVersion;
import com.renvivan.valnolio.block.FLBlock;
import com.renvivan.valnolio.bossbar.FLBossbar;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.loot.FLLoot;
import com.renvivan.valnolio.network.FLNetwork;
import com.renvivan.valnolio.oredict.FLOreDict;
import com.renvivan.valnolio.registry.FLRegistry;
import com.renvivan.valnolio.world.FLDimension;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.advancements.Advancement;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;
import valnolio.valnolio_2;

/** A7-A12, A15-A17: the facades on the booted host, read back from the stand-in. */
class ApiPart2Test {
    static EntityPlayerMP steve, alex;
    static WorldServer world;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot(false, "reg.jar", "demo.Reg", "package demo; import com.renvivan.valnolio.item.FLItem; import net.minecraft.item.Item;"
                + " @com.renvivan.valnolio.annotation.Standalone public class Reg { public static void preInit() {"
                + " net.minecraft.creativetab.CreativeTabs tab = valnolio.valnolio_2.tab(\"demo\", () -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151152_bP));"
                + " com.renvivan.valnolio.block.FLBlock.setup(new net.minecraft.block.Block(net.minecraft.block.material.Material.ROCK), \"demo\", \"ruby_block\", null, 3f, 5f, tab);"
                + " FLItem.setup(new Item(), \"demo\", \"ruby\", 16, tab); FLItem.setupDurable(new Item(), \"demo\", \"ruby_sword\", 250, tab); } }");
        steve = Host.join("Steve");
        alex = Host.join("Alex");
        world = Host.world();
    }

    @BeforeEach
    void clear() {
        steve.lines.clear();
        alex.lines.clear();
    }

    @Test
    void scoreboardAndTeams() {
        valnolio_2.scoreSet(steve, "kills", 3);
        valnolio_2.scoreAdd(steve, "kills", 2);
        assertEquals(5, valnolio_2.scoreGet(steve, "kills"));
        assertEquals(0, valnolio_2.scoreGet(alex, "kills"));
        assertEquals(0, valnolio_2.scoreGet(steve, "nope"));
        valnolio_2.scoreSidebar("kills");
        Scoreboard board = world.func_96441_U();
        assertSame(board.func_96518_b("kills"), board.displaySlots[1]);
        valnolio_2.teamAdd("red", steve);
        valnolio_2.teamColor("red", "[R] ", TextFormatting.RED);
        ScorePlayerTeam team = board.func_96508_e("red");
        assertEquals(Arrays.asList("Steve"), new ArrayList<>(team.members));
        assertEquals("[R] ", team.prefix);
        assertEquals(TextFormatting.RED, team.color);
    }

    @Test
    void bossBars() {
        valnolio_2.bossbar("boss", "Dragon");
        valnolio_2.bossbarShow("boss", steve);
        BossInfoServer bar = FLBossbar.create("boss", "Dragon 2", BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
        assertEquals("Dragon 2", bar.name.getFormattedText());
        valnolio_2.bossbarPercent("boss", 3F);
        assertEquals(1F, bar.percent);
        valnolio_2.bossbarPercent("boss", -1F);
        assertEquals(0F, bar.percent);
        valnolio_2.bossbarHide("boss", steve);
        assertEquals(Arrays.asList("[boss bar shown] Dragon", "[boss bar hidden] Dragon 2"), steve.lines);
        valnolio_2.bossbarShow("boss", steve);
        valnolio_2.bossbarShow("boss", alex);
        FLBossbar.remove("boss");
        assertTrue(bar.func_186757_c().isEmpty());
        assertEquals(Arrays.asList("[boss bar shown] Dragon 2", "[boss bar hidden] Dragon 2"), alex.lines);
    }

    @Test
    void advancements() {
        Advancement adv = world.func_191952_z().func_192778_a(new ResourceLocation("adventure/kill_a_mob"));
        steve.func_192039_O().func_192750_a(adv, "minecraft:zombie");
        valnolio_2.grant(steve, "minecraft:adventure/kill_a_mob");
        assertTrue(steve.func_192039_O().func_192747_a(adv).isDone());
        valnolio_2.revoke(steve, "minecraft:adventure/kill_a_mob");
        assertFalse(steve.func_192039_O().func_192747_a(adv).func_192102_e().iterator().hasNext());
        assertDoesNotThrow(() -> valnolio_2.grant(steve, "minecraft:nope"));
        assertDoesNotThrow(() -> valnolio_2.revoke(steve, "minecraft:nope"));
    }

    @Test
    void loot() {
        valnolio_2.block(world, 5, 64, 5, "minecraft:chest");
        valnolio_2.chestLoot(world, 5, 64, 5, "minecraft:chests/simple_dungeon");
        assertEquals(new ResourceLocation("chests/simple_dungeon"), ((TileEntityChest) world.func_175625_s(new BlockPos(5, 64, 5))).lootTable);
        valnolio_2.chestLoot(world, 6, 64, 5, "minecraft:chests/simple_dungeon");
        assertNull(world.func_175625_s(new BlockPos(6, 64, 5)));
        List<ItemStack> items = FLLoot.generateLoot(world, "minecraft:chests/simple_dungeon", steve);
        assertEquals(Host.item("minecraft:apple"), items.get(0).func_77973_b());
        assertTrue(items.get(0).count >= 1 && items.get(0).count <= 3);
        assertEquals(Host.item("minecraft:diamond"), items.get(1).func_77973_b());
        assertTrue(FLLoot.generateLoot(world, "minecraft:nope", steve).isEmpty());
    }

    @Test
    void contentRegistration() {
        Block ruby = Block.field_149771_c.func_82594_a(new ResourceLocation("demo:ruby_block"));
        assertEquals("ruby_block", ruby.translationKey);
        assertEquals(3F, ruby.hardness);
        assertEquals(5F, ruby.resistance);
        assertEquals(Items.field_151152_bP, ruby.tab.func_78016_d().func_77973_b());
        assertSame(ruby, ((ItemBlock) Host.item("demo:ruby_block")).block);
        assertEquals(16, Host.item("demo:ruby").maxStackSize);
        assertEquals(250, Host.item("demo:ruby_sword").maxDamage);
        assertEquals(1, Host.item("demo:ruby_sword").maxStackSize);

        Block late = FLBlock.setup(new Block(Material.ROCK), "demo", "late", Material.ROCK, 1F, 1F, null);
        assertNull(Block.field_149771_c.func_82594_a(new ResourceLocation("demo:late")));
        assertTrue(FLRegistry.PENDING_BLOCKS.contains(late));
        ForgeRegistries.BLOCKS.locked = ForgeRegistries.ITEMS.locked = false; // as if the registry events came after it
        Launcher.registryEvents();
        assertSame(late, ((ItemBlock) Host.item("demo:late")).block);

        valnolio_2.tileEntity(TileEntityChest.class, "demo", "box");
        assertEquals(TileEntityChest.class, GameRegistry.TILE_ENTITIES.get(new ResourceLocation("demo:box")));
        valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 2), "xx", 'x', Host.item("minecraft:diamond"));
        valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 3), "x", "x", 'x', Host.item("minecraft:diamond"));
        com.renvivan.valnolio.valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 4), "xx", 'x', Host.item("minecraft:diamond"));
        com.renvivan.valnolio.valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 5), "x", "x", 'x', Host.item("minecraft:diamond"));
        assertEquals(Arrays.asList(2, 3, 4, 5), GameRegistry.RECIPES.values().stream().map(r -> ((ItemStack) r[0]).count).collect(Collectors.toList()));
        valnolio_2.smelting(Host.item("demo:ruby"), new ItemStack(Host.item("minecraft:diamond")), 1F);
        assertEquals(Host.item("minecraft:diamond"), GameRegistry.SMELTING.get(Host.item("demo:ruby")).func_77973_b());

        DimensionType dim = valnolio_2.dim("demo_dim", "_demo", 7, null);
        assertTrue(FLDimension.isRegistered(7));
        assertThrows(IllegalArgumentException.class, () -> valnolio_2.dim("demo_dim", "_demo", 7, null));
        assertDoesNotThrow(() -> FLDimension.registerDimensionInstance(7, DimensionType.OVERWORLD));
        FLDimension.registerDimensionInstance(8, dim);
        assertTrue(FLDimension.isRegistered(8));

        valnolio_2.oreDict("gemRuby", Host.item("demo:ruby"));
        valnolio_2.oreDict("gemRuby", ruby);
        valnolio_2.oreDict("gemRuby", new ItemStack(Host.item("minecraft:diamond"), 1, 0));
        List<ItemStack> ores = FLOreDict.getOres("gemRuby");
        assertEquals(Arrays.asList(Host.item("demo:ruby"), Host.item("demo:ruby_block"), Host.item("minecraft:diamond")),
                Arrays.asList(ores.get(0).func_77973_b(), ores.get(1).func_77973_b(), ores.get(2).func_77973_b()));

        Fluid oil = valnolio_2.fluid("oil", "blocks/water_still", "blocks/water_flow");
        assertSame(oil, FluidRegistry.getFluid("oil"));
        assertSame(oil, com.renvivan.valnolio.valnolio_2.fluid("oil", "a", "b"));
        assertEquals(Arrays.asList(oil), new ArrayList<>(FluidRegistry.getBucketFluids()));
    }

    public static class Listener {
        final List<String> seen = new ArrayList<>();

        @SubscribeEvent
        public void onJoin(PlayerEvent.PlayerLoggedInEvent event) { seen.add("join " + event.player.func_70005_c_()); }
    }

    @Test
    void eventsReachListeners() {
        Listener listener = new Listener();
        valnolio_2.on(listener);
        Host.join("Eve");
        assertEquals(Arrays.asList("join Eve"), listener.seen);
    }

    public static class Ping implements IMessage {
    }

    static final List<String> received = new ArrayList<>();

    public static class OnServer implements IMessageHandler<Ping, IMessage> {
        @Override public IMessage onMessage(Ping message, MessageContext ctx) { received.add("server"); return null; }
    }

    public static class OnClient implements IMessageHandler<Ping, IMessage> {
        @Override public IMessage onMessage(Ping message, MessageContext ctx) { received.add("client " + ctx.side); return null; }
    }

    @Test
    void network() {
        SimpleNetworkWrapper channel = FLNetwork.create("demo");
        FLNetwork.registerToServer(channel, Ping.class, OnServer.class, 0);
        FLNetwork.registerToClient(channel, Ping.class, OnClient.class, 1);
        FLNetwork.sendToServer(channel, new Ping());
        FLNetwork.sendToPlayer(channel, steve, new Ping());
        assertEquals(Arrays.asList("server", "client CLIENT"), received);
        assertEquals(Arrays.asList("[network demo] Ping"), steve.lines);
        FLNetwork.sendToAll(channel, valnolio_2.server(), new Ping());
        assertEquals(Arrays.asList("[network demo] Ping"), alex.lines);
        alex.func_70107_b(50, 64, 50);
        FLNetwork.sendToAllAround(channel, new NetworkRegistry.TargetPoint(0, 0, 64, 0, 16), new Ping());
        assertEquals(3, steve.lines.size());
        assertEquals(1, alex.lines.size());
    }

    @Test
    void apiGuardAndVersion() {
        assertTrue(valnolio_2.guardClass("good", "java.lang.String"));
        assertTrue(valnolio_2.verifyApis("good"));
        assertFalse(valnolio_2.guardClass("bad", "com.missing.Thing"));
        assertTrue(FLApiGuard.requireMethod("bad", "java.lang.String", "length"));
        assertFalse(FLApiGuard.requireMethod("bad", "java.lang.String", "nope"));
        Host.log.clear();
        assertFalse(valnolio_2.verifyApis("bad"));
        assertTrue(Host.log.contains("  - Class missing: com.missing.Thing"));
        assertTrue(Host.log.contains("  - Method missing: java.lang.String.nope()"));

        assertTrue(FLVersion.isRunningAtLeast(FLVersion.MCVersion.MC_1_7_10));
        assertFalse(FLVersion.isRunningAtLeast(FLVersion.MCVersion.MC_1_16_5));
        assertTrue(FLVersion.isNative112() && FLVersion.isNativeTarget());
        FLVersion.setTargetVersion(FLVersion.MCVersion.MC_1_16_5);
        assertFalse(FLVersion.isNative112() || FLVersion.isNativeTarget());
        FLVersion.setTargetVersion(FLVersion.MCVersion.MC_1_12_2);
    }

    @Test
    void subModsFromJava() throws Exception {
        File safe = Host.jar("safe.jar", "demo.Safe", "package demo; public class Safe { public static void init() { System.setProperty(\"safe\", System.getProperty(\"safe\") + \" init\"); }"
                + " public void init(String notAHook) { } public static void preInit() { System.setProperty(\"safe\", \"preInit\"); } }");
        File unsafe = Host.jar("unsafe.jar", "demo.Bold", "package demo; @com.renvivan.valnolio.annotation.Unsafe public class Bold { }");
        assertFalse(valnolio_2.scanModJar(safe).isStandalone);
        assertEquals(Arrays.asList("demo.Safe"), valnolio_2.scanModJar(safe).loadedClasses);
        Host.log.clear();
        assertTrue(valnolio_2.loadSubMod(safe));
        assertTrue(valnolio_2.loadSubMod(unsafe));
        valnolio_2.setUnsafe(true);
        assertTrue(valnolio_2.loadSubMod(safe));
        valnolio_2.setUnsafe(false);
        assertEquals("preInit init", System.getProperty("safe"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] Sandbox active for safe.jar (Strict Fish Lib API mode)"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] @Valnolio.Unsafe active for unsafe.jar (Raw Minecraft calls permitted)"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] @Valnolio.Unsafe active for safe.jar (Raw Minecraft calls permitted)"));
        assertTrue(FLModLoader.getLoadedSubModNames().containsAll(Arrays.asList("reg.jar", "safe.jar", "unsafe.jar")));

        assertTrue(valnolio_2.test(steve).stream().allMatch(r -> r.passed));
    }
}
