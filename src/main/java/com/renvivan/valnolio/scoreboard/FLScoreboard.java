/*
 * Reads and changes the server scoreboard through static helpers that fetch the scoreboard from
 * the running server and do nothing, or return null or 0, when there is none. getObjective and
 * getTeam look an entry up by name and create it when the lookup gives null. As a result,
 * setScore, addScore, addPlayerToTeam and setTeamFormatting build missing objectives and teams on
 * demand, while getScore and showSidebar only act on objectives that already exist.
 */
package com.renvivan.valnolio.scoreboard;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreCriteria;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Scoreboard management utilities.
 * Supports objectives, scores, display slots, teams, and prefixes.
 */
public class FLScoreboard {

    @Nullable
    public static Scoreboard getScoreboard() {
        // The server instance may be null, in which case null is returned and each caller below
        // falls back to doing nothing or to a default value.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            return server.func_71218_a(0).func_96441_U();
        }
        return null;
    }

    // =====================================
    // Objectives & Scores
    // =====================================

    public static ScoreObjective getObjective(String name, String displayName) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return null;
        
        // An existing objective is returned unchanged, so displayName only takes effect when the
        // objective is first created; a later call with another display name does not rename it.
        ScoreObjective obj = sb.func_96518_b(name);
        if (obj == null) {
            obj = sb.func_96535_a(name, ScoreCriteria.field_96641_b);
            obj.func_96681_a(displayName);
        }
        return obj;
    }

    public static void setScore(EntityPlayer player, String objectiveName, int score) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return;
        
        // Passing the name as the display name means an objective created here shows its internal
        // name until something else renames it.
        ScoreObjective obj = getObjective(objectiveName, objectiveName);
        if (obj != null) {
            Score playerScore = sb.func_96529_a(player.func_70005_c_(), obj);
            playerScore.func_96647_c(score);
        }
    }

    public static void addScore(EntityPlayer player, String objectiveName, int amount) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return;
        
        // Same lookup-or-create steps as setScore; only the call made on the Score differs.
        ScoreObjective obj = getObjective(objectiveName, objectiveName);
        if (obj != null) {
            Score playerScore = sb.func_96529_a(player.func_70005_c_(), obj);
            playerScore.func_96649_a(amount);
        }
    }

    public static int getScore(EntityPlayer player, String objectiveName) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return 0;
        
        // Unlike setScore, this uses the plain lookup rather than getObjective, so reading never
        // creates an objective; a missing objective or scoreboard yields 0, which cannot be told
        // apart from a stored 0.
        ScoreObjective obj = sb.func_96518_b(objectiveName);
        if (obj != null) {
            return sb.func_96529_a(player.func_70005_c_(), obj).func_96652_c();
        }
        return 0;
    }

    // =====================================
    // Display Slots
    // =====================================

    public static void showSidebar(String objectiveName) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return;
        
        // Plain lookup again, so a name with no existing objective leaves the display untouched.
        ScoreObjective obj = sb.func_96518_b(objectiveName);
        if (obj != null) {
            sb.func_96530_a(1, obj); // 1 is Sidebar slot
        }
    }

    // =====================================
    // Teams & Prefixes
    // =====================================

    public static ScorePlayerTeam getTeam(String teamName) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return null;
        
        ScorePlayerTeam team = sb.func_96508_e(teamName);
        if (team == null) {
            team = sb.func_96527_f(teamName);
        }
        return team;
    }

    public static void addPlayerToTeam(String teamName, EntityPlayer player) {
        Scoreboard sb = getScoreboard();
        if (sb == null) return;
        
        // getTeam is called so the team exists before the join; the join itself passes teamName
        // rather than the returned team object.
        ScorePlayerTeam team = getTeam(teamName);
        if (team != null) {
            sb.func_151392_a(player.func_70005_c_(), teamName);
        }
    }

    public static void setTeamFormatting(String teamName, String prefix, TextFormatting color) {
        // Goes through getTeam, so formatting can be set on a new team before any player joins it.
        ScorePlayerTeam team = getTeam(teamName);
        if (team != null) {
            team.func_96666_b(prefix); // setPrefix
            team.func_178774_a(color); // setColor
        }
    }
}
