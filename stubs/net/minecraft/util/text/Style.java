// Stand-in for Minecraft 1.12.2, not the real game code: a plain replacement written from the callers.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

public class Style {
    public TextFormatting color;
    public Boolean underlined;
    public ClickEvent clickEvent;
    public HoverEvent hoverEvent;

    /** setColor */
    public Style func_150238_a(TextFormatting color) { this.color = color; return this; }
    /** setUnderlined */
    public Style func_150228_d(Boolean underlined) { this.underlined = underlined; return this; }
    /** setClickEvent */
    public Style func_150241_a(ClickEvent event) { this.clickEvent = event; return this; }
    /** setHoverEvent */
    public Style func_150209_a(HoverEvent event) { this.hoverEvent = event; return this; }
}
