// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.util.ITabCompleter;

import org.lwjgl.input.Keyboard;

/** The vanilla chat screen: RETURN sends the line, ESCAPE closes. */
public class GuiChat extends GuiScreen implements ITabCompleter {
    private String defaultInputFieldText = "";
    protected GuiTextField field_146415_a;
    public String[] completions = new String[0];

    public GuiChat() {
    }

    public GuiChat(String defaultText) { defaultInputFieldText = defaultText; }

    @Override public void func_73866_w_() {
        field_146415_a = new GuiTextField(field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        field_146415_a.func_146180_a(defaultInputFieldText);
    }

    @Override protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            String message = field_146415_a.func_146179_b().trim();
            if (!message.isEmpty()) field_146297_k.field_71439_g.sendChatMessage(message);
            field_146297_k.func_147108_a(null);
        } else {
            // Other keys only edit the field; vanilla also handles TAB completion and UP/DOWN
            // history here.
            field_146415_a.textboxKeyTyped(typedChar, keyCode);
        }
    }

    @Override public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73734_a(2, field_146295_m - 14, field_146294_l - 2, field_146295_m - 2, 0x80000000);
        field_146415_a.drawTextBox();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Completions are only stored; vanilla's tab completer writes them into the input field.
     */
    @Override public void func_184072_a(String... newCompletions) { completions = newCompletions; }
}
