package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.block.FLBlock;
import com.renvivan.valnolio.entity.FLEntity;
import com.renvivan.valnolio.nbt.FLNBT;
import com.renvivan.valnolio.sound.FLSound;
import com.renvivan.valnolio.text.FLText;
import com.renvivan.valnolio.world.FLWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Launcher;
import valnolio.valnolio_2;

/** A1-A6, A13, A14: the facades on the booted host, read back from the stand-in. */
class ApiTest {
    static EntityPlayerMP steve, alex;
    static WorldServer world;

    @BeforeAll
    static void boot() throws Exception {
        Host.boot(false);
        steve = Host.join("Steve");
        alex = Host.join("Alex");
        world = Host.world();
    }

    @BeforeEach
    void clear() {
        steve.lines.clear();
        alex.lines.clear();
        world.shown.clear();
    }

    static String blockAt(int x, int y, int z) {
        IBlockState s = world.func_180495_p(new BlockPos(x, y, z));
        return s.func_177230_c().getRegistryName() + ":" + FLBlock.getMeta(s);
    }

    @Test
    void messages() {
        valnolio_2.say("all");
        valnolio_2.tell(steve, "plain");
        valnolio_2.title(steve, "T", "");
        FL.title(steve, "T2", "sub");
        valnolio_2.actionbar(steve, "bar");
        valnolio_2.actionbarAll("bar all");
        assertEquals(Arrays.asList("all", "plain", "[title] T", "[title] T2", "[subtitle] sub", "[action bar] bar", "[action bar] bar all"), steve.lines);
        assertEquals(Arrays.asList("all", "[action bar] bar all"), alex.lines);
        List<String> raw = new ArrayList<>();
        EntityPlayerMP bob = new EntityPlayerMP(Launcher.server, world, "Bob") {
            @Override public void show(String line) { raw.add(line); }
        };
        valnolio_2.tell(bob, "red", TextFormatting.RED);
        assertEquals(Arrays.asList(TextFormatting.RED + "red"), raw);
        assertEquals("red", FLText.strip(TextFormatting.RED + "red"));
        assertEquals(TextFormatting.GOLD + "[Mod] " + TextFormatting.RESET, FLText.prefix("Mod", TextFormatting.GOLD));
        assertEquals("----", FLText.repeat('-', 4));
        assertEquals("abcd", FLText.truncate("abcd", 4));
        assertEquals("ab...", FLText.truncate("abcdefgh", 5));
    }

    @Test
    void players() {
        valnolio_2.tp(steve, 3, 70, 4);
        assertEquals(70, steve.field_70163_u);
        valnolio_2.give(steve, "minecraft:diamond", 3);
        valnolio_2.give(steve, "minecraft:nope", 3);
        assertEquals("3xminecraft:diamond", steve.field_71071_by.func_70301_a(0).toString());
        valnolio_2.clear(steve, Host.item("minecraft:diamond"));
        assertTrue(steve.field_71071_by.func_70301_a(0).func_190926_b());
        for (int i = 0; i < 36; i++) steve.field_71071_by.func_70299_a(i, new ItemStack(Host.item("minecraft:stick"), 64));
        valnolio_2.give(steve, "minecraft:diamond", 2);
        assertEquals("2xminecraft:diamond", ((EntityItem) world.loadedEntityList.get(world.loadedEntityList.size() - 1)).item.toString());
        valnolio_2.clear(steve, Host.item("minecraft:stick"));

        steve.func_70606_j(5);
        valnolio_2.heal(steve, 2);
        assertEquals(7, steve.getHealth());
        valnolio_2.effect(steve, "poison", 100, 1);
        FL.effect(steve, "minecraft:wither", 100, 1);
        valnolio_2.effect(steve, "speed", 100, 1);
        steve.func_71024_bL().foodLevel = 3;
        valnolio_2.heal(steve);
        assertEquals(20, steve.getHealth());
        assertEquals(20, steve.func_71024_bL().foodLevel);
        assertEquals(Arrays.asList(Potion.func_180142_b("speed")), new ArrayList<>(steve.activePotions.keySet()));

        EntityPlayerMP carl = Host.join("Carl");
        valnolio_2.kill(carl);
        assertEquals(0, carl.getHealth());
    }

    @Test
    void world() {
        valnolio_2.block(world, 0, 80, 0, "minecraft:red_wool");
        valnolio_2.block(world, 1, 80, 0, "minecraft:polished_granite");
        valnolio_2.block(world, 2, 80, 0, "minecraft:nope");
        valnolio_2.block(world, 3, 80, 0, "minecraft:chest");
        assertEquals(Arrays.asList("minecraft:wool:14", "minecraft:stone:2", "minecraft:stone:0"),
                Arrays.asList(blockAt(0, 80, 0), blockAt(1, 80, 0), blockAt(2, 80, 0)));
        assertTrue(FLWorld.getTileEntity(world, new BlockPos(3, 80, 0)) instanceof TileEntityChest);
        assertNull(FLWorld.getTileEntity(world, new BlockPos(0, 80, 0)));
        valnolio_2.fill(world, 12, 82, 12, 10, 81, 10, "minecraft:planks", 2);
        assertEquals("minecraft:planks:2", blockAt(10, 81, 10));
        assertEquals("minecraft:planks:2", blockAt(12, 82, 11));
        valnolio_2.air(world, 12, 82, 11);
        assertEquals("minecraft:air", FLWorld.getBlock(world, new BlockPos(12, 82, 11)).getRegistryName().toString());
        FLBlock.breakBlock(world, new BlockPos(10, 81, 10), true);
        assertEquals("minecraft:air:0", blockAt(10, 81, 10));

        assertFalse(FLWorld.isPowered(world, new BlockPos(0, 90, 0)));
        valnolio_2.block(world, 1, 90, 0, "minecraft:redstone_block");
        assertTrue(FLWorld.isPowered(world, new BlockPos(0, 90, 0)));
        assertEquals(Arrays.asList(steve, alex), FLWorld.getPlayersInDimension(world, 0).subList(0, 2));
        assertTrue(FLWorld.getPlayersInDimension(world, 1).isEmpty());
        assertEquals(Arrays.asList(alex), FLWorld.getPlayers(world, p -> p.func_70005_c_().equals("Alex")));
    }

    @Test
    void entitiesAndEffects() {
        Entity zombie = valnolio_2.spawn(world, 5, 64, 5, "minecraft:zombie");
        assertTrue(world.loadedEntityList.contains(zombie));
        assertNull(valnolio_2.spawn(world, 5, 64, 5, "minecraft:nope"));
        valnolio_2.dropItem(world, 1, 64, 1, "minecraft:apple", 2);
        valnolio_2.explode(world, 20, 64, 20, 3F);
        valnolio_2.sound(world, 1, 2, 3, "minecraft:block.note.pling");
        valnolio_2.particle(world, 1, 2, 3, "flame", 4);
        valnolio_2.effect("lightning", 1, 2, 3);
        assertEquals(Arrays.asList("[Entity] minecraft:zombie spawned at (5.0, 64.0, 5.0)", "[Entity] minecraft:item spawned at (1.0, 64.0, 1.0)",
                "[Explosion] strength 3.0 at (20.0, 64.0, 20.0)", "[Sound] minecraft:block.note.pling at (1.0, 2.0, 3.0) volume 1.0 pitch 1.0",
                "[Particle] flame x4 at (1.0, 2.0, 3.0)", "[Lightning] at (1.0, 2.0, 3.0)"), world.shown);
        FLSound.playForPlayer(steve, "minecraft:entity.player.levelup", 1F, 2F);
        assertEquals(Arrays.asList("[Sound] minecraft:entity.player.levelup at " + steve.at() + " volume 1.0 pitch 2.0"), steve.lines);

        zombie.field_70159_w = 0.2;
        valnolio_2.knockback(zombie, 3, 4, 0.5F);
        assertEquals(0.1 - 0.3, zombie.field_70159_w, 1e-9);
        assertEquals(0.5, zombie.field_70181_x, 1e-9);
        assertEquals(-0.4, zombie.field_70179_y, 1e-9);
        assertTrue(zombie.field_70160_al);
        FLEntity.setVelocity(zombie, 1, 2, 3);
        assertTrue(zombie.field_70133_I && zombie.field_70181_x == 2);
        FLEntity.addPotionEffect((EntityLivingBase) zombie, "regeneration", 20, 0);
        assertEquals(1, ((EntityLivingBase) zombie).activePotions.size());

        EntityArmorStand holo = (EntityArmorStand) valnolio_2.hologram(world, 1, 66, 1, "Hi there");
        assertTrue(holo.invisible && holo.noGravity && holo.alwaysRenderNameTag);
        assertEquals("Hi there", holo.customName);
        valnolio_2.hologramRemove(holo);
        assertFalse(world.loadedEntityList.contains(holo));

        valnolio_2.firework(world, 2, 64, 2, 0xFF0000);
        EntityFireworkRocket rocket = (EntityFireworkRocket) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
        NBTTagCompound fireworks = (NBTTagCompound) rocket.rocket.func_77978_p().get("Fireworks");
        NBTTagCompound explosion = (NBTTagCompound) ((NBTTagList) fireworks.get("Explosions")).tags.get(0);
        assertArrayEquals(new int[]{0xFF0000}, (int[]) explosion.get("Colors"));
        assertEquals(1, explosion.func_74762_e("Type"));
    }

    @Test
    void rayTracing() {
        EntityPlayerMP dan = Host.join("Dan");
        dan.func_70012_b(100.5, 64, 0.5, 0F, 0F);
        assertNull(valnolio_2.targetBlock(dan, 10));
        valnolio_2.block(world, 100, 65, 4, "minecraft:stone");
        assertEquals(new BlockPos(100, 65, 4), valnolio_2.targetBlock(dan, 10));

        assertNull(valnolio_2.targetEntity(dan, 10));
        Entity behind = valnolio_2.spawn(world, 100.5, 64, -3, "minecraft:pig");
        Entity pastTheStone = valnolio_2.spawn(world, 100.5, 64, 6, "minecraft:pig");
        assertNull(valnolio_2.targetEntity(dan, 10));
        Entity ahead = valnolio_2.spawn(world, 100.5, 64, 3, "minecraft:pig");
        Entity nearer = valnolio_2.spawn(world, 100.5, 64, 2, "minecraft:pig");
        assertSame(nearer, valnolio_2.targetEntity(dan, 10));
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
        assertTrue(runs.isEmpty());
        Launcher.handle("tick 5");
        assertEquals(Arrays.asList("async", "every", "after", "every", "second", "every"), runs);
    }

    @Test
    void commands() {
        valnolio_2.cmd("fl script load example");
        assertEquals(Arrays.asList("example"), com.renvivan.valnolio.lua.FLLua.listLoaded());
        FL.cmd(steve, "/fl script unload example");
        assertEquals(Arrays.asList("Unloaded 'example'."), steve.lines);
        assertTrue(com.renvivan.valnolio.lua.FLLua.listLoaded().isEmpty());
    }

    @Test
    void nbt() {
        ItemStack stack = new ItemStack(Items.field_151152_bP);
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
        assertEquals(9.0, FLNBT.getDouble(stack, "missing", 9.0));
        assertTrue(FLNBT.has(stack, "d"));
        FLNBT.remove(stack, "d");
        assertFalse(FLNBT.has(stack, "d"));
        assertTrue(FLNBT.getBool(stack.func_77978_p(), "on", false));
        assertEquals(7, FLNBT.getInt(stack.func_77978_p(), "nope", 7));
    }
}
