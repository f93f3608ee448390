// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) b.drawButton(field_146289_q);
    }

    /** keyTyped: ESCAPE closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** mouseClicked: a left click on a button performs it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : new ArrayList<>(field_146292_n)) {
            if (b.mousePressed(mouseX, mouseY)) func_146284_a(b);
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** handleMouseInput: LWJGL's mouse has no device here, so there is nothing to read. */
    public void func_146274_d() throws IOException {
    }

    /** handleKeyboardInput, with the key the launcher pressed. */
    public void handleKeyboardInput(char typedChar, int keyCode) throws IOException { func_73869_a(typedChar, keyCode); }

    /** A left click, as the launcher makes it. */
    public void handleMouseClick(int mouseX, int mouseY) throws IOException { func_73864_a(mouseX, mouseY, 0); }

    /** drawDefaultBackground */
    public void func_146276_q_() { func_73734_a(0, 0, field_146294_l, field_146295_m, 0xFF3C2A1E); }
}
