// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    private final ItemStack[] slots = new ItemStack[36];

    public InventoryPlayer() { Arrays.fill(slots, ItemStack.field_190927_a); }

    /** getSizeInventory */
    public int func_70302_i_() { return slots.length; }
    /** getStackInSlot */
    public ItemStack func_70301_a(int slot) { return slots[slot]; }
    /** setInventorySlotContents */
    public void func_70299_a(int slot, ItemStack stack) { slots[slot] = stack; }

    /** Tops up stacks of the same item, then fills empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        int max = stack.func_77973_b().maxStackSize;
        for (int pass = 0; pass < 2 && stack.count > 0; pass++) {
            for (int i = 0; i < slots.length && stack.count > 0; i++) {
                ItemStack slot = slots[i];
                if (pass == 0 && (slot.func_190926_b() || slot.func_77973_b() != stack.func_77973_b() || slot.meta != stack.meta || slot.func_77942_o() || stack.func_77942_o())) continue;
                if (pass == 1 && !slot.func_190926_b()) continue;
                if (pass == 1) {
                    slots[i] = slot = new ItemStack(stack.func_77973_b(), 0, stack.meta);
                    slot.func_77982_d(stack.func_77978_p());
                }
                int moved = Math.min(stack.count, max - slot.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        return stack.count == 0;
    }
}
