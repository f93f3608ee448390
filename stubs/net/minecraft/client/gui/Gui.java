// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/** Draws into {@link #canvas} (a java.awt image, set while a screenshot is taken) and keeps each drawn string. */
public class Gui {
    public static Graphics2D canvas;
    public static final List<String> drawnStrings = new ArrayList<>();

    /** drawRect: the colour's alpha is kept, so alpha 0 draws nothing. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        // With no canvas this stub draws nothing, while Minecraft always renders.
        if (canvas == null) return;
        canvas.setColor(new Color(color, true));
        canvas.fillRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
    }

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color);
    }

    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, x, y, color);
    }
}
