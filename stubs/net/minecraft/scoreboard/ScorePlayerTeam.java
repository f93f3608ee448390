// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam {
    public final String name;
    public final Set<String> members = new LinkedHashSet<>();
    /**
     * setPrefix accepts null here; the game throws.
     */
    public String prefix = "";
    public TextFormatting color = TextFormatting.RESET;

    public ScorePlayerTeam(String name) { this.name = name; }

    /** setPrefix */
    public void func_96666_b(String value) { prefix = value; }
    /** setColor */
    public void func_178774_a(TextFormatting value) { color = value; }
}
