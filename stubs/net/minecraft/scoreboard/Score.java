// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.scoreboard;

public class Score {
    /**
     * Changes notify no scoreboard, unlike the game's.
     */
    private int points;

    /** setScorePoints */
    public void func_96647_c(int value) { points = value; }
    /** increaseScore */
    public void func_96649_a(int amount) { points += amount; }
    /** getScorePoints */
    public int func_96652_c() { return points; }
}
