// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScoreObjective> objectives = new HashMap<>();
    private final Map<String, Score> scores = new HashMap<>();
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();
    public final ScoreObjective[] displaySlots = new ScoreObjective[19];

    /** getObjective */
    public ScoreObjective func_96518_b(String name) { return objectives.get(name); }

    /** addScoreObjective */
    public ScoreObjective func_96535_a(String name, IScoreCriteria criteria) {
        ScoreObjective objective = new ScoreObjective(name, criteria);
        objectives.put(name, objective);
        return objective;
    }

    /** getOrCreateScore */
    public Score func_96529_a(String player, ScoreObjective objective) {
        return scores.computeIfAbsent(player + "\u0000" + objective.name, k -> new Score());
    }

    /** setObjectiveInDisplaySlot */
    public void func_96530_a(int slot, ScoreObjective objective) { displaySlots[slot] = objective; }

    /** getTeam */
    public ScorePlayerTeam func_96508_e(String name) { return teams.get(name); }

    /** createTeam */
    public ScorePlayerTeam func_96527_f(String name) {
        ScorePlayerTeam team = new ScorePlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    /** addPlayerToTeam: a player stands in one team at a time. */
    public boolean func_151392_a(String player, String teamName) {
        ScorePlayerTeam team = teams.get(teamName);
        if (team == null) return false;
        for (ScorePlayerTeam t : teams.values()) t.members.remove(player);
        team.members.add(player);
        return true;
    }
}
