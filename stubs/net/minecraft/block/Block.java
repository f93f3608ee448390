// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    static { Blocks.init(); }

    public final Material material;
    private final IBlockState[] states;
    private ResourceLocation registryName;
    public String translationKey;
    public float hardness;
    public float resistance;
    public CreativeTabs tab;

    public Block(Material material) { this(material, 0); }

    /** A block whose metadata runs from 0 to maxMeta; any other meta gives the default state. */
    public Block(Material material, int maxMeta) {
        this.material = material;
        states = new IBlockState[maxMeta + 1];
        for (int i = 0; i <= maxMeta; i++) {
            final int meta = i;
            states[i] = new IBlockState() {
                @Override public Block func_177230_c() { return Block.this; }
                @Override public String toString() { return registryName + ":" + meta; }
            };
        }
    }

    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) { return meta >= 0 && meta < states.length ? states[meta] : states[0]; }
    /** getDefaultState */
    public IBlockState func_176223_P() { return states[0]; }
    /** getMetaFromState */
    public int func_176201_c(IBlockState state) { return java.util.Arrays.asList(states).indexOf(state); }

    /** setTranslationKey */
    public Block func_149663_c(String key) { translationKey = key; return this; }
    /** setHardness */
    public Block func_149711_c(float value) { hardness = value; return this; }
    /** setResistance */
    public Block func_149752_b(float value) { resistance = value; return this; }
    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs value) { tab = value; return this; }

    public Block setRegistryName(ResourceLocation name) { registryName = name; return this; }
    public ResourceLocation getRegistryName() { return registryName; }

    /** The tile entity a newly placed block of this kind gets, or null. */
    public TileEntity createTileEntity() { return null; }
}
