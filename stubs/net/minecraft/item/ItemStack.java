// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    /**
     * An empty stack keeps a null item here, so getItem gives null, unlike Minecraft, which gives
     * the air item.
     */
    private final Item item;
    public int count;
    public final int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) { this.item = item; this.count = count; this.meta = meta; }

    /** isEmpty */
    public boolean func_190926_b() { return item == null || count <= 0; }
    /** getItem */
    public Item func_77973_b() { return item; }
    /** hasTagCompound */
    public boolean func_77942_o() { return tag != null; }
    /** getTagCompound */
    public NBTTagCompound func_77978_p() { return tag; }
    /** setTagCompound */
    public void func_77982_d(NBTTagCompound value) { tag = value; }

    @Override public String toString() { return count + "x" + (item == null ? "air" : item.getRegistryName()); }
}
