// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util;

public class FoodStats {
    public int foodLevel = 20;
    public float saturation = 5F;

    /** addStats */
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2F, foodLevel);
    }
}
