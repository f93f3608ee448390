// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.WorldInfo;

/** Blocks in a map by position, entities in a list; what a client would see is printed and kept in {@link #shown}. */
public class World {
    private static final AdvancementManager ADVANCEMENTS = new AdvancementManager();

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final int dimension;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public final List<Entity> weatherEffects = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();
    private final WorldInfo worldInfo = new WorldInfo();
    private final Scoreboard scoreboard = new Scoreboard();
    private long worldTime;

    public World(int dimension, boolean remote) {
        this.dimension = dimension;
        field_72995_K = remote;
    }

    public void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    private static String at(double x, double y, double z) { return String.format("(%.1f, %.1f, %.1f)", x, y, z); }

    /** getBlockState */
    public IBlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.func_176223_P()); }

    /** setBlockState: a block that brings a tile entity gets a new one. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        Block old = func_180495_p(pos).func_177230_c();
        if (state.func_177230_c() == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old != state.func_177230_c()) {
            tileEntities.remove(pos);
            TileEntity te = state.func_177230_c().createTileEntity();
            if (te != null) tileEntities.put(pos, te);
        }
        // This always returns true and ignores flags, while the game returns false for an
        // unchanged state or a position outside build height.
        return true;
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.AIR.func_176223_P(), 3); }

    /** destroyBlock: drops the item of the same name, if there is one. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        Block block = func_180495_p(pos).func_177230_c();
        if (block == Blocks.AIR) return false;
        // This drops the item named like the block, while the game uses the block's own drops and
        // plays a break effect.
        Item item = Item.field_150901_e.func_82594_a(block.getRegistryName());
        if (dropBlock && item != null) func_72838_d(new EntityItem(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
        return func_175698_g(pos);
    }

    /** getTileEntity */
    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    /** isBlockPowered: a redstone block stands next to it. */
    public boolean func_175640_z(BlockPos pos) {
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] s : sides) {
            // Only a neighbouring redstone block counts here, while the game accepts any redstone
            // power above zero from a side.
            if (func_180495_p(pos.add(s[0], s[1], s[2])).func_177230_c().getRegistryName().getPath().equals("redstone_block")) return true;
        }
        return false;
    }

    /** getPlayers */
    public <T extends Entity> List<T> func_175661_b(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        // This scans every loaded entity, while the game scans only its player list.
        for (Entity e : loadedEntityList) {
            if (type.isInstance(e) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** playSound */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    /** playSound */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // The player argument is ignored here, while the game leaves that player out of the sound.
        show(new SPacketSoundEffect(sound, category, x, y, z, volume, pitch).toString());
    }

    /** getWorldTime */
    public long func_72820_D() { return worldTime; }
    /** setWorldTime */
    public void func_72877_b(long time) { worldTime = time; }

    /** spawnEntity */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = dimension;
        loadedEntityList.add(entity);
        show("[Entity] " + entity.type + " spawned at " + entity.at());
        return true;
    }

    /** getEntitiesWithinAABBExcludingEntity */
    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : loadedEntityList) {
            if (e != except && e.func_174813_aQ().intersects(box)) found.add(e);
        }
        return found;
    }

    /** newExplosion: clears the blocks within the strength's radius when it damages terrain. */
    public void func_72885_a(Entity source, double x, double y, double z, float strength, boolean flaming, boolean damagesTerrain) {
        show("[Explosion] strength " + strength + " at " + at(x, y, z));
        if (!damagesTerrain) return;
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
            // Unlike the game's explosion, this has no blast resistance, drops or entity damage,
            // and it ignores flaming.
            if (dx * dx + dy * dy + dz * dz <= strength * strength) func_175698_g(pos);
        }
    }

    /** isRaining */
    public boolean func_72896_J() { return worldInfo.isRaining(); }
    /** isThundering */
    public boolean func_72911_I() { return worldInfo.isThundering(); }
    /** getWorldInfo */
    public WorldInfo func_72912_H() { return worldInfo; }

    /** addWeatherEffect */
    public boolean func_72942_c(Entity entity) {
        weatherEffects.add(entity);
        show("[Lightning] at " + entity.at());
        return true;
    }

    /** getScoreboard */
    public Scoreboard func_96441_U() { return scoreboard; }
    /** getAdvancementManager */
    public AdvancementManager func_191952_z() { return ADVANCEMENTS; }

    /** rayTraceBlocks: walks the segment in small steps to the first solid block. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double dx = end.field_72450_a - start.field_72450_a, dy = end.field_72448_b - start.field_72448_b, dz = end.field_72449_c - start.field_72449_c;
        // This samples every 0.01 blocks and ignores all three flags, so any non-air block stops
        // it, while the game tests collision boxes.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.01);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            Vec3d point = start.func_72441_c(dx * t, dy * t, dz * t);
            BlockPos pos = new BlockPos(point.field_72450_a, point.field_72448_b, point.field_72449_c);
            if (func_180495_p(pos).func_177230_c() != Blocks.AIR) return new RayTraceResult(RayTraceResult.Type.BLOCK, point, pos);
        }
        return null;
    }
}
