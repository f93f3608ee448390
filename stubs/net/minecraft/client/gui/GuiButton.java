// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public final int field_146127_k;
    public final int x, y, width, height;
    public String displayString;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        displayString = text;
    }

    public void drawButton(FontRenderer font) {
        func_73734_a(x, y, x + width, y + height, 0xFF6F6F6F);
        func_73734_a(x, y + height - 1, x + width, y + height, 0xFF000000);
        func_73732_a(font, displayString, x + width / 2, y + (height - 8) / 2, 0xE0E0E0);
    }

    /**
     * Only the bounds are tested here; vanilla also requires the button to be enabled and visible.
     */
    public boolean mousePressed(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
