// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    public final int x, y, width, height;
    private String text = "";
    public int cursorPosition;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** getText */
    public String func_146179_b() { return text; }
    /** setText */
    public void func_146180_a(String value) { text = value; cursorPosition = value.length(); }
    /** setCursorPositionEnd */
    public void func_146202_e() { cursorPosition = text.length(); }

    /** BACK deletes the last character; a printable character is appended. */
    public boolean textboxKeyTyped(char c, int keyCode) {
        if (keyCode == Keyboard.KEY_BACK && !text.isEmpty()) func_146180_a(text.substring(0, text.length() - 1));
        else if (c >= ' ' && c != 127) func_146180_a(text + c);
        else return false;
        return true;
    }

    public void drawTextBox() { font.func_175063_a(text + "_", x, y, 0xE0E0E0); }
}
