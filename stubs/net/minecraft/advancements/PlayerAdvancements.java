// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    /** getProgress */
    public AdvancementProgress func_192747_a(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria));
    }

    /** grantCriterion */
    public boolean func_192750_a(Advancement advancement, String criterion) {
        return advancement.criteria.contains(criterion) && func_192747_a(advancement).done.add(criterion);
    }

    /** revokeCriterion */
    public boolean func_192744_b(Advancement advancement, String criterion) {
        return func_192747_a(advancement).done.remove(criterion);
    }
}
