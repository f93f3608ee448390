/*
 * Lists the sub-mod names reported by FLModLoader on a screen, or shows a red notice when that
 * list is empty, and offers one button that reopens the screen passed to the constructor.
 * func_73866_w_ rebuilds the button list, and func_146284_a reacts to that button's id.
 * func_73863_a asks the loader for the names again on every call, so the list always reflects the
 * loader's current state.
 */
package com.renvivan.valnolio.gui;

import com.renvivan.valnolio.loader.FLModLoader;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;

/** In-game screen listing the loaded Fish Lib sub-mods. */
public class GuiValnoLioMods extends GuiScreen {

    private final GuiScreen parentScreen;

    public GuiValnoLioMods(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        // Clearing first means a repeated call still leaves exactly one button.
        this.field_146292_n.clear();
        // The x value field_146294_l / 2 - 100 with a width of 200 centres the button, e.g. with
        // 400 it spans 100 to 300.
        this.field_146292_n.add(new GuiButton(200, this.field_146294_l / 2 - 100, this.field_146295_m - 30, 200, 20, "Done"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // The id must match the 200 given when the button is created.
        if (button.field_146127_k == 200) {
            this.field_146297_k.func_147108_a(this.parentScreen);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); // Draw default background (dirt)

        this.func_73732_a(this.field_146289_q, TextFormatting.BOLD + "Fish Lib Sub-Mods Manager", this.field_146294_l / 2, 15, 0x00FFCC);
        this.func_73732_a(this.field_146289_q, TextFormatting.GRAY + "Standalone mods running safely under Fish Lib Mod Loader", this.field_146294_l / 2, 28, 0xAAAAAA);

        List<String> loaded = FLModLoader.getLoadedSubModNames();
        int startY = 55;

        if (loaded.isEmpty()) {
            this.func_73732_a(this.field_146289_q, TextFormatting.RED + "No standalone Fish Lib sub-mods detected in mods/ or mods/valnolio/", this.field_146294_l / 2, 100, 0xFF5555);
        } else {
            for (int i = 0; i < loaded.size(); i++) {
                String modName = loaded.get(i);
                // Rows are 24 apart starting at 55, so the third entry (i = 2) sits at 103, and
                // its 20-tall card leaves a 4-pixel gap to the next one.
                int y = startY + (i * 24);

                // Draw card box
                this.func_73734_a(this.field_146294_l / 2 - 180, y - 2, this.field_146294_l / 2 + 180, y + 18, 0x80000000);
                this.func_73731_b(this.field_146289_q, TextFormatting.YELLOW + String.valueOf(i + 1) + ". " + TextFormatting.WHITE + modName, this.field_146294_l / 2 - 170, y + 3, 0xFFFFFF);
                this.func_73731_b(this.field_146289_q, TextFormatting.GREEN + "[Active & Sandboxed]", this.field_146294_l / 2 + 60, y + 3, 0x55FF55);
            }
        }

        // This call comes after the custom drawing, so whatever the superclass draws lands on top
        // of the cards.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
