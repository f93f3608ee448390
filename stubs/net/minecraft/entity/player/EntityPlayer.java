// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    private final FoodStats foodStats = new FoodStats();
    private final String name;
    public boolean creative;
    /** What this player was shown, formatting codes stripped. */
    public final List<String> lines = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        type = "minecraft:player";
    }

    /** Prints what the player's client would show and keeps it. */
    public void show(String line) {
        line = TextFormatting.func_110646_a(line);
        lines.add(line);
        System.out.println("[" + name + "] " + line);
    }

    @Override public String func_70005_c_() { return name; }
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public void func_145747_a(ITextComponent component) { show(component.getFormattedText()); }

    /** sendStatusMessage */
    public void func_146105_b(ITextComponent component, boolean actionBar) {
        if (actionBar) show("[action bar] " + component.getFormattedText());
        else func_145747_a(component);
    }

    /** getFoodStats */
    public FoodStats func_71024_bL() { return foodStats; }
    /** isCreative */
    public boolean func_184812_l_() { return creative; }
    /** addItemStackToInventory */
    public boolean func_191521_c(ItemStack stack) { return field_71071_by.add(stack); }

    /** dropItem: the stack falls in front of the player. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + getEyeHeight() - 0.3, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }
}
