// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.scoreboard;

public class ScoreCriteria implements IScoreCriteria {
    public static final IScoreCriteria field_96641_b = new ScoreCriteria();
}
