// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class EntityLivingBase extends Entity {
    private float health = 20F;
    public final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();

    public EntityLivingBase(World world) { super(world); }

    public float getHealth() { return health; }
    /** getMaxHealth */
    public float func_110138_aP() { return 20F; }
    /** setHealth */
    public void func_70606_j(float value) { health = Math.max(0F, Math.min(func_110138_aP(), value)); }
    /** heal */
    public void func_70691_i(float amount) { if (health > 0F) func_70606_j(health + amount); }

    /** addPotionEffect */
    public void func_70690_d(PotionEffect effect) { activePotions.put(effect.potion, effect); }
    /** removePotionEffect */
    public void func_184589_d(Potion potion) { activePotions.remove(potion); }

    @Override public boolean func_70067_L() { return !isDead; }

    /** Dies, unless a LivingDeathEvent listener cancels it. */
    public void onDeath() {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) return;
        health = 0F;
        System.out.println("[Server] " + func_70005_c_() + " died");
    }

    /**
     * Runs onDeath directly; vanilla instead deals out-of-world damage of Float.MAX_VALUE, which
     * reaches death through the damage path.
     */
    @Override public void func_174812_G() { onDeath(); }
}
