/*
 * Reads and writes typed values in the NBTTagCompound carried by an ItemStack, and also reads
 * values straight from a bare compound. Every setter goes through getTag, which attaches an empty
 * compound first when func_77942_o is false, so setters work on a stack that has none. Getters,
 * has and remove check func_77942_o and func_74764_b first and fall back to the caller's default,
 * so they never attach a compound.
 */
package com.renvivan.valnolio.nbt;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * NBT 数据操作助手
 */
public class FLNBT {

    /**
     * Creates the compound only when it is missing, so every setter has one to write into; calling
     * this on a stack without one changes that stack even if the caller only reads afterwards.
     */
    public static NBTTagCompound getTag(ItemStack stack) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        return stack.func_77978_p();
    }

    public static void set(ItemStack stack, String key, int value) {
        getTag(stack).func_74768_a(key, value);
    }

    public static void set(ItemStack stack, String key, String value) {
        getTag(stack).func_74778_a(key, value);
    }

    public static void set(ItemStack stack, String key, boolean value) {
        getTag(stack).func_74757_a(key, value);
    }

    public static void set(ItemStack stack, String key, double value) {
        getTag(stack).func_74780_a(key, value);
    }

    public static void set(ItemStack stack, String key, float value) {
        getTag(stack).func_74776_a(key, value);
    }

    /**
     * Returns defaultValue both when the stack has no compound and when the key is absent; for
     * example, getInt(stack, "level", 1) on a fresh stack gives 1 and leaves the stack untouched.
     */
    public static int getInt(ItemStack stack, String key, int defaultValue) {
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(key)) {
            return stack.func_77978_p().func_74762_e(key);
        }
        return defaultValue;
    }

    public static String getString(ItemStack stack, String key, String defaultValue) {
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(key)) {
            return stack.func_77978_p().func_74779_i(key);
        }
        return defaultValue;
    }

    public static boolean getBool(ItemStack stack, String key, boolean defaultValue) {
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(key)) {
            return stack.func_77978_p().func_74767_n(key);
        }
        return defaultValue;
    }

    public static double getDouble(ItemStack stack, String key, double defaultValue) {
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(key)) {
            return stack.func_77978_p().func_74769_h(key);
        }
        return defaultValue;
    }

    public static float getFloat(ItemStack stack, String key, float defaultValue) {
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(key)) {
            return stack.func_77978_p().func_74760_g(key);
        }
        return defaultValue;
    }

    public static boolean has(ItemStack stack, String key) {
        return stack.func_77942_o() && stack.func_77978_p().func_74764_b(key);
    }

    /**
     * Does nothing on a stack without a compound, rather than creating one just to remove from it.
     */
    public static void remove(ItemStack stack, String key) {
        if (stack.func_77942_o()) {
            stack.func_77978_p().func_82580_o(key);
        }
    }

    /**
     * The compound overloads skip the stack check, so nbt must not be null or func_74764_b throws
     * a NullPointerException.
     */
    public static int getInt(NBTTagCompound nbt, String key, int defaultValue) {
        return nbt.func_74764_b(key) ? nbt.func_74762_e(key) : defaultValue;
    }

    public static String getString(NBTTagCompound nbt, String key, String defaultValue) {
        return nbt.func_74764_b(key) ? nbt.func_74779_i(key) : defaultValue;
    }

    public static boolean getBool(NBTTagCompound nbt, String key, boolean defaultValue) {
        return nbt.func_74764_b(key) ? nbt.func_74767_n(key) : defaultValue;
    }

    public static double getDouble(NBTTagCompound nbt, String key, double defaultValue) {
        return nbt.func_74764_b(key) ? nbt.func_74769_h(key) : defaultValue;
    }
}
