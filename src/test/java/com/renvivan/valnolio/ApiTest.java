/*
 * Drives the valnolio_2 facade and the FL helper classes against one booted server and checks each
 * call by what players were shown, what the world recorded, or what the registries hold. The one
 * boot before all tests also loads a compiled sub-mod jar whose preInit registers a creative tab,
 * a block and two items, which contentRegistration later reads back. The players, the world and
 * the received list are static and shared by every test. clear() empties only the recorded player
 * lines and the world's shown list, so blocks, entities, scores, registry entries and loaded
 * sub-mods carry over from test to test.
 */
package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.adapter.FLApiGuard;
import com.renvivan.valnolio.adapter.FLVersion;
import com.renvivan.valnolio.block.FLBlock;
import com.renvivan.valnolio.bossbar.FLBossbar;
import com.renvivan.valnolio.entity.FLEntity;
import com.renvivan.valnolio.loader.FLModLoader;
import com.renvivan.valnolio.loot.FLLoot;
import com.renvivan.valnolio.nbt.FLNBT;
import com.renvivan.valnolio.network.FLNetwork;
import com.renvivan.valnolio.oredict.FLOreDict;
import com.renvivan.valnolio.registry.FLRegistry;
import com.renvivan.valnolio.sound.FLSound;
import com.renvivan.valnolio.text.FLText;
import com.renvivan.valnolio.world.FLDimension;
import com.renvivan.valnolio.world.FLWorld;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.advancements.Advancement;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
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
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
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

/** The facades on the booted host, read back from the stand-in. */
class ApiTest {
    /**
     * Joined once in boot and reused by every test, so a test that moves or changes them leaves
     * that state for whichever test runs next.
     */
    static EntityPlayerMP steve, alex;
    static WorldServer world;

    @BeforeAll
    static void boot() throws Exception {
        // The source is compiled into reg.jar as demo.Reg and is marked @Standalone. Its preInit
        // makes tab "demo" with an Items.field_151152_bP icon, a rock block demo:ruby_block with
        // hardness 3 and resistance 5, an item demo:ruby that stacks to 16, and a durable item
        // demo:ruby_sword with 250 uses. contentRegistration asserts each of these values.
        Host.boot(false, "reg.jar", "demo.Reg", "package demo; import com.renvivan.valnolio.item.FLItem; import net.minecraft.item.Item;"
                + " @com.renvivan.valnolio.annotation.Standalone public class Reg { public static void preInit() {"
                + " net.minecraft.creativetab.CreativeTabs tab = valnolio.valnolio_2.tab(\"demo\", () -> new net.minecraft.item.ItemStack(net.minecraft.init.Items.field_151152_bP));"
                + " com.renvivan.valnolio.block.FLBlock.setup(new net.minecraft.block.Block(net.minecraft.block.material.Material.ROCK), \"demo\", \"ruby_block\", null, 3f, 5f, tab);"
                + " FLItem.setup(new Item(), \"demo\", \"ruby\", 16, tab); FLItem.setupDurable(new Item(), \"demo\", \"ruby_sword\", 250, tab); } }");
        // Join order matters: world() expects the first two players in dimension 0 to be Steve,
        // then Alex.
        steve = Host.join("Steve");
        alex = Host.join("Alex");
        world = Host.world();
    }

    /**
     * Several assertions compare whole line lists or exact list sizes, for example network()
     * expects steve.lines to hold exactly 3 lines, so every test must start with empty lists.
     */
    @BeforeEach
    void clear() {
        steve.lines.clear();
        alex.lines.clear();
        world.shown.clear();
    }

    /**
     * Formats the block's registry name, a colon and its metadata. For example, red wool reads as
     * "minecraft:wool:14" and an emptied spot as "minecraft:air:0".
     */
    static String blockAt(int x, int y, int z) {
        IBlockState s = world.func_180495_p(new BlockPos(x, y, z));
        return s.func_177230_c().getRegistryName() + ":" + FLBlock.getMeta(s);
    }

    /**
     * say and actionbarAll reach every joined player, while tell, title and actionbar reach only
     * their target. That is why alex holds just the two broadcast lines.
     */
    @Test
    void messages() {
        valnolio_2.say("all");
        valnolio_2.tell(steve, "plain");
        // An empty subtitle produces no "[subtitle]" line, while "sub" on the next call does.
        // Steve's expected list has one title line for T and two lines for T2.
        valnolio_2.title(steve, "T", "");
        FL.title(steve, "T2", "sub");
        valnolio_2.actionbar(steve, "bar");
        valnolio_2.actionbarAll("bar all");
        assertEquals(Arrays.asList("all", "plain", "[title] T", "[title] T2", "[subtitle] sub", "[action bar] bar", "[action bar] bar all"), steve.lines);
        assertEquals(Arrays.asList("all", "[action bar] bar all"), alex.lines);
        List<String> raw = new ArrayList<>();
        // Bob's overridden show keeps exactly the string each message arrives as, so the colour
        // code that tell adds in front of the text can be compared directly.
        EntityPlayerMP bob = new EntityPlayerMP(Launcher.server, world, "Bob") {
            @Override public void show(String line) { raw.add(line); }
        };
        valnolio_2.tell(bob, "red", TextFormatting.RED);
        assertEquals(Arrays.asList(TextFormatting.RED + "red"), raw);
        assertEquals("red", FLText.strip(TextFormatting.RED + "red"));
        assertEquals(TextFormatting.GOLD + "[Mod] " + TextFormatting.RESET, FLText.prefix("Mod", TextFormatting.GOLD));
        assertEquals("----", FLText.repeat('-', 4));
        assertEquals("abcd", FLText.truncate("abcd", 4));
        // Text longer than the limit is cut so the result, including the three dots, is exactly
        // the limit: 5 gives "ab" plus "...". Text of exactly the limit, such as "abcd" with 4, is
        // returned unchanged.
        assertEquals("ab...", FLText.truncate("abcdefgh", 5));
    }

    @Test
    void players() {
        valnolio_2.tp(steve, 3, 70, 4);
        assertEquals(70, steve.field_70163_u);
        valnolio_2.give(steve, "minecraft:diamond", 3);
        // An unknown item id gives nothing and adds nothing to slot 0, so slot 0 still reads 3
        // diamonds afterwards.
        valnolio_2.give(steve, "minecraft:nope", 3);
        assertEquals("3xminecraft:diamond", steve.field_71071_by.func_70301_a(0).toString());
        valnolio_2.clear(steve, Host.item("minecraft:diamond"));
        assertTrue(steve.field_71071_by.func_70301_a(0).func_190926_b());
        // Filling all 36 slots with full stacks leaves no room, so give must drop the 2 diamonds
        // as an item entity. That entity is expected to be the last one in loadedEntityList.
        for (int i = 0; i < 36; i++) steve.field_71071_by.func_70299_a(i, new ItemStack(Host.item("minecraft:stick"), 64));
        valnolio_2.give(steve, "minecraft:diamond", 2);
        assertEquals("2xminecraft:diamond", ((EntityItem) world.loadedEntityList.get(world.loadedEntityList.size() - 1)).item.toString());
        // Removes the sticks so Steve's inventory is empty again for any later test.
        valnolio_2.clear(steve, Host.item("minecraft:stick"));

        steve.func_70606_j(5);
        // Health 5 plus 2 gives 7. Setting health to 5 first makes the result independent of what
        // earlier tests did to Steve.
        valnolio_2.heal(steve, 2);
        assertEquals(7, steve.getHealth());
        valnolio_2.effect(steve, "poison", 100, 1);
        // The effect is given once by its short name and once by a namespaced id, so both forms
        // must resolve.
        FL.effect(steve, "minecraft:wither", 100, 1);
        valnolio_2.effect(steve, "speed", 100, 1);
        steve.func_71024_bL().foodLevel = 3;
        // heal with no amount must bring health and food to 20. Of the three effects it must leave
        // only speed: poison and wither have to be gone afterwards.
        valnolio_2.heal(steve);
        assertEquals(20, steve.getHealth());
        assertEquals(20, steve.func_71024_bL().foodLevel);
        assertEquals(Arrays.asList(Potion.func_180142_b("speed")), new ArrayList<>(steve.activePotions.keySet()));

        // A separate player is killed so that Steve, shared with the other tests, stays alive.
        EntityPlayerMP carl = Host.join("Carl");
        valnolio_2.kill(carl);
        assertEquals(0, carl.getHealth());
    }

    @Test
    void world() {
        // The names used here are flattened ids. The assertions below require red_wool to map to
        // wool with meta 14 and polished_granite to stone with meta 2. The unknown id must leave
        // stone with meta 0 at its spot.
        valnolio_2.block(world, 0, 80, 0, "minecraft:red_wool");
        valnolio_2.block(world, 1, 80, 0, "minecraft:polished_granite");
        valnolio_2.block(world, 2, 80, 0, "minecraft:nope");
        valnolio_2.block(world, 3, 80, 0, "minecraft:chest");
        assertEquals(Arrays.asList("minecraft:wool:14", "minecraft:stone:2", "minecraft:stone:0"),
                Arrays.asList(blockAt(0, 80, 0), blockAt(1, 80, 0), blockAt(2, 80, 0)));
        // Only the chest gets a tile entity; the wool spot must return null.
        assertTrue(FLWorld.getTileEntity(world, new BlockPos(3, 80, 0)) instanceof TileEntityChest);
        assertNull(FLWorld.getTileEntity(world, new BlockPos(0, 80, 0)));
        // The corners are given high first, (12,82,12) to (10,81,10). Both (10,81,10) and
        // (12,82,11) end up as planks with meta 2, so the box is filled whatever the corner order.
        valnolio_2.fill(world, 12, 82, 12, 10, 81, 10, "minecraft:planks", 2);
        assertEquals("minecraft:planks:2", blockAt(10, 81, 10));
        assertEquals("minecraft:planks:2", blockAt(12, 82, 11));
        valnolio_2.air(world, 12, 82, 11);
        assertEquals("minecraft:air", FLWorld.getBlock(world, new BlockPos(12, 82, 11)).getRegistryName().toString());
        FLBlock.breakBlock(world, new BlockPos(10, 81, 10), true);
        assertEquals("minecraft:air:0", blockAt(10, 81, 10));

        // (0,90,0) must read unpowered until a redstone block is placed next to it at (1,90,0).
        assertFalse(FLWorld.isPowered(world, new BlockPos(0, 90, 0)));
        valnolio_2.block(world, 1, 90, 0, "minecraft:redstone_block");
        assertTrue(FLWorld.isPowered(world, new BlockPos(0, 90, 0)));
        // Only the first two entries are compared, because other tests also join players (Carl,
        // Dan, Eve) and the run order of tests is not fixed.
        assertEquals(Arrays.asList(steve, alex), FLWorld.getPlayersInDimension(world, 0).subList(0, 2));
        assertTrue(FLWorld.getPlayersInDimension(world, 1).isEmpty());
        assertEquals(Arrays.asList(alex), FLWorld.getPlayers(world, p -> p.func_70005_c_().equals("Alex")));
    }

    @Test
    void entitiesAndEffects() {
        // Each spawn, drop, explosion, sound, particle and lightning call adds one line to
        // world.shown, in call order. The expected list below fixes both the wording and that
        // order.
        Entity zombie = valnolio_2.spawn(world, 5, 64, 5, "minecraft:zombie");
        assertTrue(world.loadedEntityList.contains(zombie));
        // An unknown entity id returns null and adds no line to world.shown.
        assertNull(valnolio_2.spawn(world, 5, 64, 5, "minecraft:nope"));
        valnolio_2.dropItem(world, 1, 64, 1, "minecraft:apple", 2);
        valnolio_2.explode(world, 20, 64, 20, 3F);
        // No volume or pitch is passed, so the shown line must report 1.0 for both.
        valnolio_2.sound(world, 1, 2, 3, "minecraft:block.note.pling");
        valnolio_2.particle(world, 1, 2, 3, "flame", 4);
        valnolio_2.effect("lightning", 1, 2, 3);
        assertEquals(Arrays.asList("[Entity] minecraft:zombie spawned at (5.0, 64.0, 5.0)", "[Entity] minecraft:item spawned at (1.0, 64.0, 1.0)",
                "[Explosion] strength 3.0 at (20.0, 64.0, 20.0)", "[Sound] minecraft:block.note.pling at (1.0, 2.0, 3.0) volume 1.0 pitch 1.0",
                "[Particle] flame x4 at (1.0, 2.0, 3.0)", "[Lightning] at (1.0, 2.0, 3.0)"), world.shown);
        // This sound goes only to Steve's own lines, at his current position, with the given
        // volume 1 and pitch 2.
        FLSound.playForPlayer(steve, "minecraft:entity.player.levelup", 1F, 2F);
        assertEquals(Arrays.asList("[Sound] minecraft:entity.player.levelup at " + steve.at() + " volume 1.0 pitch 2.0"), steve.lines);

        zombie.field_70159_w = 0.2;
        // The expected values fit the direction (3, 4), which has length 5, scaled by strength
        // 0.5. That gives 0.3 on x and 0.4 on z, each taken off the motion. The earlier x motion
        // of 0.2 counts as 0.1, so x ends at -0.2, z at -0.4, and y reads 0.5.
        valnolio_2.knockback(zombie, 3, 4, 0.5F);
        assertEquals(0.1 - 0.3, zombie.field_70159_w, 1e-9);
        assertEquals(0.5, zombie.field_70181_x, 1e-9);
        assertEquals(-0.4, zombie.field_70179_y, 1e-9);
        assertTrue(zombie.field_70160_al);
        FLEntity.setVelocity(zombie, 1, 2, 3);
        assertTrue(zombie.field_70133_I && zombie.field_70181_x == 2);
        // Adding one potion effect to the zombie must leave exactly one active entry.
        FLEntity.addPotionEffect((EntityLivingBase) zombie, "regeneration", 20, 0);
        assertEquals(1, ((EntityLivingBase) zombie).activePotions.size());

        // A hologram is an armor stand that is invisible, has no gravity, always shows its name
        // tag, and carries the given text as its custom name. hologramRemove must take it out of
        // the loaded list.
        EntityArmorStand holo = (EntityArmorStand) valnolio_2.hologram(world, 1, 66, 1, "Hi there");
        assertTrue(holo.invisible && holo.noGravity && holo.alwaysRenderNameTag);
        assertEquals("Hi there", holo.customName);
        valnolio_2.hologramRemove(holo);
        assertFalse(world.loadedEntityList.contains(holo));

        valnolio_2.firework(world, 2, 64, 2, 0xFF0000);
        // The rocket is taken as the newest loaded entity. Its item's Fireworks tag must hold one
        // explosion with the requested colour and Type 1.
        EntityFireworkRocket rocket = (EntityFireworkRocket) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
        NBTTagCompound fireworks = (NBTTagCompound) rocket.rocket.func_77978_p().get("Fireworks");
        NBTTagCompound explosion = (NBTTagCompound) ((NBTTagList) fireworks.get("Explosions")).tags.get(0);
        assertArrayEquals(new int[]{0xFF0000}, (int[]) explosion.get("Colors"));
        assertEquals(1, explosion.func_74762_e("Type"));
    }

    @Test
    void rayTracing() {
        EntityPlayerMP dan = Host.join("Dan");
        // Dan stands at (100.5, 64, 0.5) with yaw and pitch 0. The stone placed at (100,65,4) is
        // the first block his view ray hits within 10, and before it is placed nothing is hit.
        dan.func_70012_b(100.5, 64, 0.5, 0F, 0F);
        assertNull(valnolio_2.targetBlock(dan, 10));
        valnolio_2.block(world, 100, 65, 4, "minecraft:stone");
        assertEquals(new BlockPos(100, 65, 4), valnolio_2.targetBlock(dan, 10));

        assertNull(valnolio_2.targetEntity(dan, 10));
        Entity behind = valnolio_2.spawn(world, 100.5, 64, -3, "minecraft:pig");
        // A pig behind Dan at z=-3 is ignored, and a pig at z=6 sits past the stone at z=4. So
        // with only these two pigs, targetEntity still returns null.
        Entity pastTheStone = valnolio_2.spawn(world, 100.5, 64, 6, "minecraft:pig");
        assertNull(valnolio_2.targetEntity(dan, 10));
        Entity ahead = valnolio_2.spawn(world, 100.5, 64, 3, "minecraft:pig");
        Entity nearer = valnolio_2.spawn(world, 100.5, 64, 2, "minecraft:pig");
        // With pigs at z=3 and z=2 both in view, the nearer one at z=2 must be returned.
        assertSame(nearer, valnolio_2.targetEntity(dan, 10));
        // The pigs are removed here so they do not stay in the shared world for other tests.
        behind.func_70106_y();
        pastTheStone.func_70106_y();
        ahead.func_70106_y();
        nearer.func_70106_y();
    }

    @Test
    void scheduler() {
        List<String> runs = new ArrayList<>();
        valnolio_2.after(3, () -> runs.add("after"));
        valnolio_2.every(2, () -> runs.add("every"));
        valnolio_2.async(() -> runs.add("async"));
        valnolio_2.after(1, () -> valnolio_2.after(2, () -> runs.add("second")));
        // Nothing runs when the tasks are scheduled, not even the async task; all of it waits for
        // ticks.
        assertTrue(runs.isEmpty());
        Launcher.handle("tick 5");
        // Over five ticks the repeating task fires three times and the async task comes first. The
        // nested after is only scheduled once its outer callback runs, so its "second" lands after
        // after(3), even though 1 plus 2 also makes 3.
        assertEquals(Arrays.asList("async", "every", "after", "every", "second", "every"), runs);
    }

    @Test
    void commands() {
        // Run as a command with no player. The load must show in listLoaded.
        valnolio_2.cmd("fl script load example");
        assertEquals(Arrays.asList("example"), com.renvivan.valnolio.lua.FLLua.listLoaded());
        FL.cmd(steve, "/fl script unload example");
        // The unload reply goes to Steve, and after it the loaded list must be empty.
        assertEquals(Arrays.asList("Unloaded 'example'."), steve.lines);
        assertTrue(com.renvivan.valnolio.lua.FLLua.listLoaded().isEmpty());
    }

    @Test
    void nbt() {
        ItemStack stack = new ItemStack(Items.field_151152_bP);
        // On a stack with no tag, a missing string key reads as "" and a missing int key as 0.
        assertEquals("", valnolio_2.nbtString(stack, "name"));
        assertEquals(0, valnolio_2.nbtInt(stack, "level"));
        valnolio_2.nbtSet(stack, "name", "Rocket");
        valnolio_2.nbtSet(stack, "level", 5);
        assertEquals("Rocket", valnolio_2.nbtString(stack, "name"));
        assertEquals(5, valnolio_2.nbtInt(stack, "level"));
        FLNBT.set(stack, "on", true);
        FLNBT.set(stack, "d", 2.5);
        FLNBT.set(stack, "f", 1.5F);
        assertTrue(FLNBT.getBool(stack, "on", false));
        assertEquals(2.5, FLNBT.getDouble(stack, "d", 0));
        assertEquals(1.5F, FLNBT.getFloat(stack, "f", 0));
        // Missing keys give back the default passed in. Here that is 9.0.
        assertEquals(9.0, FLNBT.getDouble(stack, "missing", 9.0));
        assertTrue(FLNBT.has(stack, "d"));
        FLNBT.remove(stack, "d");
        assertFalse(FLNBT.has(stack, "d"));
        // The getters also accept the stack's compound directly, with the same default rule for
        // missing keys, for example 7 for "nope".
        assertTrue(FLNBT.getBool(stack.func_77978_p(), "on", false));
        assertEquals(7, FLNBT.getInt(stack.func_77978_p(), "nope", 7));
    }

    @Test
    void scoreboardAndTeams() {
        // Set 3, then add 2, gives 5. A player with no score, or an objective that does not exist,
        // reads 0.
        valnolio_2.scoreSet(steve, "kills", 3);
        valnolio_2.scoreAdd(steve, "kills", 2);
        assertEquals(5, valnolio_2.scoreGet(steve, "kills"));
        assertEquals(0, valnolio_2.scoreGet(alex, "kills"));
        assertEquals(0, valnolio_2.scoreGet(steve, "nope"));
        valnolio_2.scoreSidebar("kills");
        Scoreboard board = world.func_96441_U();
        // sidebar must put the "kills" objective in display slot 1.
        assertSame(board.func_96518_b("kills"), board.displaySlots[1]);
        valnolio_2.teamAdd("red", steve);
        // teamColor must set both the prefix and the colour on the existing team "red".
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
        // create with the id "boss", which is already used, must leave that id naming the new bar
        // "Dragon 2". Later calls on "boss" act on this bar, which is why the hide line names
        // Dragon 2.
        BossInfoServer bar = FLBossbar.create("boss", "Dragon 2", BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
        assertEquals("Dragon 2", bar.name.getFormattedText());
        // Percent is kept within 0 to 1: 3 becomes 1 and -1 becomes 0.
        valnolio_2.bossbarPercent("boss", 3F);
        assertEquals(1F, bar.percent);
        valnolio_2.bossbarPercent("boss", -1F);
        assertEquals(0F, bar.percent);
        valnolio_2.bossbarHide("boss", steve);
        assertEquals(Arrays.asList("[boss bar shown] Dragon", "[boss bar hidden] Dragon 2"), steve.lines);
        valnolio_2.bossbarShow("boss", steve);
        valnolio_2.bossbarShow("boss", alex);
        // remove must take every viewer off the bar and send each of them a hidden line, as Alex's
        // list shows.
        FLBossbar.remove("boss");
        assertTrue(bar.func_186757_c().isEmpty());
        assertEquals(Arrays.asList("[boss bar shown] Dragon 2", "[boss bar hidden] Dragon 2"), alex.lines);
    }

    @Test
    void advancements() {
        Advancement adv = world.func_191952_z().func_192778_a(new ResourceLocation("adventure/kill_a_mob"));
        // One criterion is granted by hand first. grant must then complete the rest, and revoke
        // must leave no criterion completed.
        steve.func_192039_O().func_192750_a(adv, "minecraft:zombie");
        valnolio_2.grant(steve, "minecraft:adventure/kill_a_mob");
        assertTrue(steve.func_192039_O().func_192747_a(adv).isDone());
        valnolio_2.revoke(steve, "minecraft:adventure/kill_a_mob");
        assertFalse(steve.func_192039_O().func_192747_a(adv).func_192102_e().iterator().hasNext());
        // Unknown advancement ids must be ignored without an exception.
        assertDoesNotThrow(() -> valnolio_2.grant(steve, "minecraft:nope"));
        assertDoesNotThrow(() -> valnolio_2.revoke(steve, "minecraft:nope"));
    }

    @Test
    void loot() {
        valnolio_2.block(world, 5, 64, 5, "minecraft:chest");
        valnolio_2.chestLoot(world, 5, 64, 5, "minecraft:chests/simple_dungeon");
        assertEquals(new ResourceLocation("chests/simple_dungeon"), ((TileEntityChest) world.func_175625_s(new BlockPos(5, 64, 5))).lootTable);
        // At (6,64,5) there is no chest, so chestLoot must not create a tile entity there.
        valnolio_2.chestLoot(world, 6, 64, 5, "minecraft:chests/simple_dungeon");
        assertNull(world.func_175625_s(new BlockPos(6, 64, 5)));
        List<ItemStack> items = FLLoot.generateLoot(world, "minecraft:chests/simple_dungeon", steve);
        assertEquals(Host.item("minecraft:apple"), items.get(0).func_77973_b());
        // The dungeon table here yields an apple stack of 1 to 3 first, then a diamond. An unknown
        // table gives an empty list.
        assertTrue(items.get(0).count >= 1 && items.get(0).count <= 3);
        assertEquals(Host.item("minecraft:diamond"), items.get(1).func_77973_b());
        assertTrue(FLLoot.generateLoot(world, "minecraft:nope", steve).isEmpty());
    }

    @Test
    void contentRegistration() {
        // Reads back what reg.jar's preInit registered during boot. The block comes with its own
        // ItemBlock, and the durable item is limited to a stack of 1.
        Block ruby = Block.field_149771_c.func_82594_a(new ResourceLocation("demo:ruby_block"));
        assertEquals("ruby_block", ruby.translationKey);
        assertEquals(3F, ruby.hardness);
        assertEquals(5F, ruby.resistance);
        assertEquals(Items.field_151152_bP, ruby.tab.func_78016_d().func_77973_b());
        assertSame(ruby, ((ItemBlock) Host.item("demo:ruby_block")).block);
        assertEquals(16, Host.item("demo:ruby").maxStackSize);
        assertEquals(250, Host.item("demo:ruby_sword").maxDamage);
        assertEquals(1, Host.item("demo:ruby_sword").maxStackSize);

        // Registries are already locked after boot, so this block must not be registered yet and
        // must wait in PENDING_BLOCKS.
        Block late = FLBlock.setup(new Block(Material.ROCK), "demo", "late", Material.ROCK, 1F, 1F, null);
        assertNull(Block.field_149771_c.func_82594_a(new ResourceLocation("demo:late")));
        assertTrue(FLRegistry.PENDING_BLOCKS.contains(late));
        ForgeRegistries.BLOCKS.locked = ForgeRegistries.ITEMS.locked = false; // as if the registry events came after it
        // Once the registry events fire, the pending block must be registered along with an
        // ItemBlock for it.
        Launcher.registryEvents();
        assertSame(late, ((ItemBlock) Host.item("demo:late")).block);

        valnolio_2.tileEntity(TileEntityChest.class, "demo", "box");
        assertEquals(TileEntityChest.class, GameRegistry.TILE_ENTITIES.get(new ResourceLocation("demo:box")));
        valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 2), "xx", 'x', Host.item("minecraft:diamond"));
        // One-row and two-row patterns are both accepted.
        valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 3), "x", "x", 'x', Host.item("minecraft:diamond"));
        com.renvivan.valnolio.valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 4), "xx", 'x', Host.item("minecraft:diamond"));
        com.renvivan.valnolio.valnolio_2.recipe(new ItemStack(Host.item("demo:ruby"), 5), "x", "x", 'x', Host.item("minecraft:diamond"));
        // The imported valnolio.valnolio_2 and com.renvivan.valnolio.valnolio_2 are different
        // classes, and both must add recipes. RECIPES must hold exactly these four, in call order,
        // so no other test may add recipes.
        assertEquals(Arrays.asList(2, 3, 4, 5), GameRegistry.RECIPES.values().stream().map(r -> ((ItemStack) r[0]).count).collect(Collectors.toList()));
        valnolio_2.smelting(Host.item("demo:ruby"), new ItemStack(Host.item("minecraft:diamond")), 1F);
        assertEquals(Host.item("minecraft:diamond"), GameRegistry.SMELTING.get(Host.item("demo:ruby")).func_77973_b());

        DimensionType dim = valnolio_2.dim("demo_dim", "_demo", 7, null);
        assertTrue(FLDimension.isRegistered(7));
        // Registering id 7 a second time throws IllegalArgumentException.
        // registerDimensionInstance on 7 must not throw, and it must also register id 8 for the
        // same type.
        assertThrows(IllegalArgumentException.class, () -> valnolio_2.dim("demo_dim", "_demo", 7, null));
        assertDoesNotThrow(() -> FLDimension.registerDimensionInstance(7, DimensionType.OVERWORLD));
        FLDimension.registerDimensionInstance(8, dim);
        assertTrue(FLDimension.isRegistered(8));

        valnolio_2.oreDict("gemRuby", Host.item("demo:ruby"));
        // An Item, a Block and an ItemStack are all accepted. The block is listed by its
        // ItemBlock, and entries keep the order they were added.
        valnolio_2.oreDict("gemRuby", ruby);
        valnolio_2.oreDict("gemRuby", new ItemStack(Host.item("minecraft:diamond"), 1, 0));
        List<ItemStack> ores = FLOreDict.getOres("gemRuby");
        assertEquals(Arrays.asList(Host.item("demo:ruby"), Host.item("demo:ruby_block"), Host.item("minecraft:diamond")),
                Arrays.asList(ores.get(0).func_77973_b(), ores.get(1).func_77973_b(), ores.get(2).func_77973_b()));

        Fluid oil = valnolio_2.fluid("oil", "blocks/water_still", "blocks/water_flow");
        assertSame(oil, FluidRegistry.getFluid("oil"));
        // A second registration under the same name returns the first fluid, not a new one. The
        // bucket list must hold only that fluid.
        assertSame(oil, com.renvivan.valnolio.valnolio_2.fluid("oil", "a", "b"));
        assertEquals(Arrays.asList(oil), new ArrayList<>(FluidRegistry.getBucketFluids()));
    }

    /**
     * Records every player login it hears about, once registered with valnolio_2.on.
     */
    public static class Listener {
        final List<String> seen = new ArrayList<>();

        @SubscribeEvent
        public void onJoin(PlayerEvent.PlayerLoggedInEvent event) { seen.add("join " + event.player.func_70005_c_()); }
    }

    @Test
    void eventsReachListeners() {
        Listener listener = new Listener();
        valnolio_2.on(listener);
        // Joining a new player must post the login event to the registered listener.
        Host.join("Eve");
        assertEquals(Arrays.asList("join Eve"), listener.seen);
    }

    public static class Ping implements IMessage {
    }

    /**
     * Static because the channel is given handler classes rather than instances, so the handlers
     * cannot be handed a list. The list is never cleared, and only network() writes to it.
     */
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
        // Discriminators 0 and 1 give the two handlers of the same message type separate ids.
        FLNetwork.registerToServer(channel, Ping.class, OnServer.class, 0);
        FLNetwork.registerToClient(channel, Ping.class, OnClient.class, 1);
        FLNetwork.sendToServer(channel, new Ping());
        // Sending to a player runs the client handler, which sees side CLIENT, and also shows a
        // "[network demo]" line to that player.
        FLNetwork.sendToPlayer(channel, steve, new Ping());
        assertEquals(Arrays.asList("server", "client CLIENT"), received);
        assertEquals(Arrays.asList("[network demo] Ping"), steve.lines);
        FLNetwork.sendToAll(channel, valnolio_2.server(), new Ping());
        assertEquals(Arrays.asList("[network demo] Ping"), alex.lines);
        alex.func_70107_b(50, 64, 50);
        // Alex now stands about 70.7 blocks from (0, 64, 0) on the ground plane (the square root
        // of 50² + 50²), outside range 16. So only Steve gets this third message and Alex stays at
        // 1 line.
        FLNetwork.sendToAllAround(channel, new NetworkRegistry.TargetPoint(0, 0, 64, 0, 16), new Ping());
        assertEquals(3, steve.lines.size());
        assertEquals(1, alex.lines.size());
    }

    @Test
    void apiGuardAndVersion() {
        // Checks are recorded under a key. verifyApis returns true only if every check recorded
        // under that key found what it needed.
        assertTrue(valnolio_2.guardClass("good", "java.lang.String"));
        assertTrue(valnolio_2.verifyApis("good"));
        assertFalse(valnolio_2.guardClass("bad", "com.missing.Thing"));
        assertTrue(FLApiGuard.requireMethod("bad", "java.lang.String", "length"));
        assertFalse(FLApiGuard.requireMethod("bad", "java.lang.String", "nope"));
        Host.log.clear();
        // A failing key must log an indented line for each missing class and each missing method.
        assertFalse(valnolio_2.verifyApis("bad"));
        assertTrue(Host.log.contains("  - Class missing: com.missing.Thing"));
        assertTrue(Host.log.contains("  - Method missing: java.lang.String.nope()"));

        assertTrue(FLVersion.isRunningAtLeast(FLVersion.MCVersion.MC_1_7_10));
        assertFalse(FLVersion.isRunningAtLeast(FLVersion.MCVersion.MC_1_16_5));
        assertTrue(FLVersion.isNative112() && FLVersion.isNativeTarget());
        // Pointing the target at 1.16.5 makes both the native-1.12 and native-target checks false.
        // The next line sets 1.12.2 back so later tests see the default.
        FLVersion.setTargetVersion(FLVersion.MCVersion.MC_1_16_5);
        assertFalse(FLVersion.isNative112() || FLVersion.isNativeTarget());
        FLVersion.setTargetVersion(FLVersion.MCVersion.MC_1_12_2);
    }

    @Test
    void subModsFromJava() throws Exception {
        // Safe's static preInit sets the property and its static init appends " init". Because
        // preInit overwrites and init appends, the final value "preInit init" shows that preInit
        // ran before init, and it reads the same after safe.jar is loaded a second time. The
        // instance init(String) is not a hook.
        File safe = Host.jar("safe.jar", "demo.Safe", "package demo; public class Safe { public static void init() { System.setProperty(\"safe\", System.getProperty(\"safe\") + \" init\"); }"
                + " public void init(String notAHook) { } public static void preInit() { System.setProperty(\"safe\", \"preInit\"); } }");
        File unsafe = Host.jar("unsafe.jar", "demo.Bold", "package demo; @com.renvivan.valnolio.annotation.Unsafe public class Bold { }");
        // safe.jar has no @Standalone, so the scan must report it as not standalone while still
        // listing its class.
        assertFalse(valnolio_2.scanModJar(safe).isStandalone);
        assertEquals(Arrays.asList("demo.Safe"), valnolio_2.scanModJar(safe).loadedClasses);
        Host.log.clear();
        assertTrue(valnolio_2.loadSubMod(safe));
        // The @Unsafe annotation on Bold lets unsafe.jar load with raw Minecraft calls allowed, as
        // the log line for it shows.
        assertTrue(valnolio_2.loadSubMod(unsafe));
        valnolio_2.setUnsafe(true);
        // With the global unsafe switch on, safe.jar loads in the unsafe mode too. The switch is
        // turned off again right after so it does not leak into other loads.
        assertTrue(valnolio_2.loadSubMod(safe));
        valnolio_2.setUnsafe(false);
        assertEquals("preInit init", System.getProperty("safe"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] Sandbox active for safe.jar (Strict Fish Lib API mode)"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] @Valnolio.Unsafe active for unsafe.jar (Raw Minecraft calls permitted)"));
        assertTrue(Host.log.contains("[ValnoLio Sub-Mod Loader] @Valnolio.Unsafe active for safe.jar (Raw Minecraft calls permitted)"));
        // reg.jar, loaded at boot, must also appear among the loaded sub-mod names.
        assertTrue(FLModLoader.getLoadedSubModNames().containsAll(Arrays.asList("reg.jar", "safe.jar", "unsafe.jar")));

        assertTrue(valnolio_2.test(steve).stream().allMatch(r -> r.passed));
    }
}
