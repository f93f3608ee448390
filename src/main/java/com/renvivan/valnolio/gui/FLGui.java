package com.renvivan.valnolio.gui;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Client-side GUI helpers */
@SideOnly(Side.CLIENT)
public class FLGui {

    /** Draws a solid colored rectangle panel. */
    public static void drawPanel(int x, int y, int width, int height, int color) {
        GuiScreen.func_73734_a(x, y, x + width, y + height, color);
    }

    /** Draws a filled rectangle with a one-pixel border line. */
    public static void drawPanelWithBorder(int x, int y, int width, int height, int fillColor, int borderColor) {
        // Fill
        GuiScreen.func_73734_a(x + 1, y + 1, x + width - 1, y + height - 1, fillColor);
        // Top border
        GuiScreen.func_73734_a(x, y, x + width, y + 1, borderColor);
        // Bottom border
        GuiScreen.func_73734_a(x, y + height - 1, x + width, y + height, borderColor);
        // Left border
        GuiScreen.func_73734_a(x, y, x + 1, y + height, borderColor);
        // Right border
        GuiScreen.func_73734_a(x + width - 1, y, x + width, y + height, borderColor);
    }

    /** Draws a string label. */
    public static void drawLabel(Minecraft mc, String text, int x, int y, int color) {
        mc.field_71466_p.func_78276_b(text, x, y, color);
    }

    /** Draws a centered string label over a given center X. */
    public static void drawCenteredLabel(Minecraft mc, String text, int centerX, int y, int color) {
        int textWidth = mc.field_71466_p.func_78256_a(text);
        // Integer division places the odd pixel on the right: a text width of 7 at centerX 50
        // starts drawing at x 47.
        mc.field_71466_p.func_78276_b(text, centerX - (textWidth / 2), y, color);
    }

    /** Draws string label with shadow. */
    public static void drawLabelWithShadow(Minecraft mc, String text, int x, int y, int color) {
        mc.field_71466_p.func_175063_a(text, x, y, color);
    }

    /** Creates a basic GuiButton. */
    public static GuiButton createButton(int id, int x, int y, int width, int height, String text) {
        return new GuiButton(id, x, y, width, height, text);
    }

    /** Converts a Minecraft ARGB color int to an AWT Color. */
    public static Color toAwtColor(int argb) {
        // Passing true makes the top byte the alpha value; without it, Color would force alpha to
        // 255.
        return new Color(argb, true);
    }

    /** Pack individual ARGB components into a single int. */
    public static int argb(int a, int r, int g, int b) {
        // Each component is masked to 8 bits, so out-of-range values wrap instead of clamping: 256
        // becomes 0 and -1 becomes 255. For example, argb(255, 255, 0, 0) is 0xFFFF0000.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /** Pack RGB into a fully opaque ARGB int. */
    public static int rgb(int r, int g, int b) {
        return argb(255, r, g, b);
    }

    /** Returns a darker shade of a color (multiplies RGB by factor, keeps alpha). */
    public static int darken(int color, float factor) {
        // The mask undoes sign extension from the arithmetic shift, so an alpha of 0x80 or more
        // comes out as 128 to 255.
        int a = (color >> 24) & 0xFF;
        // The cast truncates, so 0x81 * 0.5 gives 64. A factor above 1 can exceed 255, and argb
        // then wraps it: 200 * 1.5 = 300 becomes 44.
        int r = (int) (((color >> 16) & 0xFF) * factor);
        int g = (int) (((color >> 8) & 0xFF) * factor);
        int b = (int) (((color) & 0xFF) * factor);
        return argb(a, r, g, b);
    }
}
