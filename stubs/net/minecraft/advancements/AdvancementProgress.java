// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    final Set<String> done = new LinkedHashSet<>();

    AdvancementProgress(List<String> criteria) { this.criteria = criteria; }

    public boolean isDone() { return done.containsAll(criteria); }

    /** getRemaningCriteria */
    public Iterable<String> func_192107_d() {
        List<String> remaining = new ArrayList<>(criteria);
        remaining.removeAll(done);
        return remaining;
    }

    /** getCompletedCriteria */
    public Iterable<String> func_192102_e() { return new ArrayList<>(done); }
}
