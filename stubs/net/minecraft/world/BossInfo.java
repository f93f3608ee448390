// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    public ITextComponent name;
    public Color color;
    public Overlay overlay;
    public float percent = 1F;

    public BossInfo(ITextComponent name, Color color, Overlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** setName */
    public void func_186739_a(ITextComponent value) { name = value; }
    /** setColor */
    public void func_186745_a(Color value) { color = value; }
    /** setOverlay */
    public void func_186746_a(Overlay value) { overlay = value; }
    /** setPercent */
    public void func_186735_a(float value) { percent = value; }
}
