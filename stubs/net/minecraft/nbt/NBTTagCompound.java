// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps each value under its key; a getter for a missing or other-typed key gives its zero value. */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Gives the stored Java value here, while Minecraft gives the NBT tag holding it.
     */
    public Object get(String key) { return values.get(key); }

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    /** hasKey */
    public boolean func_74764_b(String key) { return values.containsKey(key); }
    /** removeTag */
    public void func_82580_o(String key) { values.remove(key); }

    /** setInteger */
    public void func_74768_a(String key, int value) { values.put(key, value); }
    /** setString */
    public void func_74778_a(String key, String value) { values.put(key, value); }
    /** setBoolean */
    public void func_74757_a(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    /** setDouble */
    public void func_74780_a(String key, double value) { values.put(key, value); }
    /** setFloat */
    public void func_74776_a(String key, float value) { values.put(key, value); }
    /** setByte */
    public void func_74774_a(String key, byte value) { values.put(key, value); }
    /** setIntArray */
    public void func_74783_a(String key, int[] value) { values.put(key, value); }
    /** setTag */
    public void func_74782_a(String key, NBTBase value) { values.put(key, value); }

    /** getInteger */
    public int func_74762_e(String key) { return number(key).intValue(); }
    /** getString */
    public String func_74779_i(String key) { Object v = values.get(key); return v instanceof String ? (String) v : ""; }
    /** getBoolean */
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }
    /** getDouble */
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    /** getFloat */
    public float func_74760_g(String key) { return number(key).floatValue(); }
}
