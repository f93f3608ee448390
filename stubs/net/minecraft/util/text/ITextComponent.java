// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getStyle */
    Style func_150256_b();

    /** appendSibling */
    ITextComponent func_150257_a(ITextComponent component);

    /** The text with its siblings, formatting codes kept. */
    String getFormattedText();
}
