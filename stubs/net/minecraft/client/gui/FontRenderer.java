// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;

import net.minecraft.util.text.TextFormatting;

/** A 6-pixel-wide monospaced font; formatting codes are stripped. */
public class FontRenderer {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);

    /** getStringWidth */
    public int func_78256_a(String text) { return TextFormatting.func_110646_a(text).length() * 6; }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        String plain = TextFormatting.func_110646_a(text);
        Gui.drawnStrings.add(plain);
        if (Gui.canvas != null) {
            Gui.canvas.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
            Gui.canvas.setFont(FONT);
            Gui.canvas.drawString(plain, x, y + 8);
        }
        return x + func_78256_a(plain);
    }

    /** drawStringWithShadow */
    public int func_175063_a(String text, float x, float y, int color) { return func_78276_b(text, (int) x, (int) y, color); }
}
