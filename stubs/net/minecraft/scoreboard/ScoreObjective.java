// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.scoreboard;

public class ScoreObjective {
    public final String name;
    public final IScoreCriteria criteria;
    public String displayName;

    public ScoreObjective(String name, IScoreCriteria criteria) {
        this.name = name;
        this.criteria = criteria;
        this.displayName = name;
    }

    /** setDisplayName */
    public void func_96681_a(String value) { displayName = value; }
}
