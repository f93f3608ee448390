// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final Style style = new Style();
    public final List<ITextComponent> siblings = new ArrayList<>();

    public TextComponentString(String text) { this.text = text; }

    public String getText() { return text; }

    @Override public Style func_150256_b() { return style; }

    @Override public ITextComponent func_150257_a(ITextComponent component) { siblings.add(component); return this; }

    /**
     * The style is ignored here, while the game adds formatting codes and a reset around each
     * part's text.
     */
    @Override public String getFormattedText() {
        StringBuilder sb = new StringBuilder(text);
        for (ITextComponent c : siblings) sb.append(c.getFormattedText());
        return sb.toString();
    }
}
