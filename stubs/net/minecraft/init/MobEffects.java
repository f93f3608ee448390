// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

/** The vanilla potions that Fish Lib and the tests name. */
public class MobEffects {
    public static final Potion field_76436_u = register("poison");
    public static final Potion field_82731_v = register("wither");

    static {
        register("speed");
        register("regeneration");
    }

    private static Potion register(String name) {
        Potion potion = new Potion(new ResourceLocation(name));
        Potion.field_188414_b.put(potion.name, potion);
        return potion;
    }

    public static void init() {
    }
}
