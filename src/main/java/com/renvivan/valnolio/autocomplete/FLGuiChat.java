/*
 * Chat screen that shows a popup of command suggestions above the input. When text starting with
 * "/" changes, it sends the whole text in a CPacketTabComplete through the player's connection.
 * Completions passed to func_184072_a then fill the list. Arrow keys, the mouse wheel and clicks
 * move or choose the selection, and applySelected rewrites the last word and queries again.
 * computeBox serves both drawing and click hit-testing, so the rows drawn and the rows clicked
 * agree.
 */
package com.renvivan.valnolio.autocomplete;

import com.renvivan.valnolio.math.FLMath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.network.play.client.CPacketTabComplete;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class FLGuiChat extends GuiChat {

    /**
     * Holds only non-null, non-empty strings because func_184072_a filters its input; non-command
     * text empties it.
     */
    private final List<String> suggestions = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Text of the last request sent, so the same text is not sent twice; Tab resets it to force a
     * resend.
     */
    private String lastQueried = "";
    /**
     * Set when Tab is pressed before any suggestions exist, so that the next non-empty batch
     * applies its first entry at once.
     */
    private boolean pendingTabApply = false;

    private static final int MAX_VISIBLE = 10;
    private static final int ENTRY_H = 10;
    private static final int PAD = 3;
    private static final int SCROLLBAR_W = 3;
    private static final int BG_COLOR = 0xD0101010;
    private static final int SELECTED_BG = 0xFF1A6BB5;
    private static final int HOVER_BG = 0x80555555;
    private static final int COLOR_MATCH = 0xFFFFAA00;
    private static final int COLOR_REST = 0xFFCCCCCC;
    private static final int COLOR_SEL_ALL = 0xFFFFFFFF;

    public FLGuiChat(String defaultText) {
        super(defaultText);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the list is shown, these keys are consumed and never reach super, so they do not
        // move the cursor or close the screen.
        if (!suggestions.isEmpty()) {
            if (keyCode == Keyboard.KEY_UP) {
                // Clamping to [0, size-1] makes Up at the top and Down at the bottom stay put
                // instead of wrapping.
                selectedIndex = FLMath.clamp(selectedIndex - 1, 0, suggestions.size() - 1);
                return;
            }
            if (keyCode == Keyboard.KEY_DOWN) {
                selectedIndex = FLMath.clamp(selectedIndex + 1, 0, suggestions.size() - 1);
                return;
            }
            if (keyCode == Keyboard.KEY_TAB || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
                applySelected();
                return;
            }
            // Only the popup closes; the screen stays open because super is not called.
            if (keyCode == Keyboard.KEY_ESCAPE) {
                suggestions.clear();
                pendingTabApply = false;
                return;
            }
        } else {
            // Tab with no list forces a fresh query for commands; for plain text Tab is swallowed
            // without reaching super.
            if (keyCode == Keyboard.KEY_TAB) {
                String text = this.field_146415_a.func_146179_b();
                if (text.startsWith("/")) {
                    pendingTabApply = true;
                    lastQueried = "";
                    requestSuggestions();
                }
                return;
            }
        }
        // Every other key goes to super first so the request sees the edited text;
        // requestSuggestions sends nothing if the text did not change.
        super.func_73869_a(typedChar, keyCode);
        requestSuggestions();
    }

    @Override
    public void func_146274_d() throws IOException {
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0 && !suggestions.isEmpty()) {
            // Each wheel event moves one row whatever its size: a positive value moves up, a
            // negative one down.
            selectedIndex = FLMath.clamp(selectedIndex + (wheel > 0 ? -1 : 1), 0, suggestions.size() - 1);
            return;
        }
        super.func_146274_d();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton == 0 && !suggestions.isEmpty()) {
            SuggestionBox box = computeBox();
            if (box != null && box.containsMouse(mouseX, mouseY)) {
                // Example: with box.y 100 and mouseY 118, the row is (118-100-3)/10 = 1, so
                // start+1 is chosen.
                int localRow = (mouseY - box.y - PAD) / ENTRY_H;
                int actualIndex = box.start + localRow;
                if (actualIndex >= 0 && actualIndex < suggestions.size()) {
                    selectedIndex = actualIndex;
                    applySelected();
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    public void func_184072_a(String... newCompletions) {
        suggestions.clear();
        selectedIndex = 0;
        // A null input leaves the list empty and pendingTabApply unchanged.
        if (newCompletions == null) return;

        for (String s : newCompletions) {
            if (s != null && !s.isEmpty()) {
                suggestions.add(s);
            }
        }

        // selectedIndex was reset to 0, so a pending Tab applies the first suggestion.
        if (pendingTabApply && !suggestions.isEmpty()) {
            pendingTabApply = false;
            applySelected();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The popup is drawn after super so it appears over the rest of the screen.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (!suggestions.isEmpty()) {
            drawSuggestions(mouseX, mouseY);
        }
    }

    private void requestSuggestions() {
        String text = this.field_146415_a.func_146179_b();
        if (!text.startsWith("/")) {
            suggestions.clear();
            return;
        }

        // Clearing here hides stale results until the reply arrives.
        if (text.equals(lastQueried)) return;
        lastQueried = text;
        suggestions.clear();
        selectedIndex = 0;

        Minecraft mc = this.field_146297_k;
        mc.field_71439_g.field_71174_a.func_147297_a(new CPacketTabComplete(text, null, false));
    }

    private void applySelected() {
        if (selectedIndex < 0 || selectedIndex >= suggestions.size()) return;

        String suggestion = suggestions.get(selectedIndex);
        // The leading slash is dropped because the prefix below supplies it.
        if (suggestion.startsWith("/")) {
            suggestion = suggestion.substring(1);
        }

        String current = this.field_146415_a.func_146179_b();
        int lastSpace = current.lastIndexOf(' ');
        // Example: "/give Ste" with "Steve" gives prefix "/give " and text "/give Steve "; "/gi"
        // with "/give" gives "/give ".
        String prefix = lastSpace < 0 ? (current.startsWith("/") ? "/" : "") : current.substring(0, lastSpace + 1);

        // The trailing space makes the next query target the following argument.
        this.field_146415_a.func_146180_a(prefix + suggestion + " ");
        this.field_146415_a.func_146202_e();

        suggestions.clear();
        // The text has changed, so this sends a new request for the next word.
        requestSuggestions();
    }

    private void drawSuggestions(int mouseX, int mouseY) {
        SuggestionBox box = computeBox();
        if (box == null) return;

        String current = this.field_146415_a.func_146179_b();
        int lastSpace = current.lastIndexOf(' ');
        // Example: for "/gi" the partial is "gi"; for "/give St" it is "St".
        String partial = lastSpace >= 0 ? current.substring(lastSpace + 1) : (current.startsWith("/") ? current.substring(1) : current);

        func_73734_a(box.x, box.y, box.x + box.width, box.y + box.height, BG_COLOR);

        for (int i = 0; i < box.visible.size(); i++) {
            String suggestion = box.visible.get(i);
            int actualIndex = box.start + i;
            int entryY = box.y + PAD + i * ENTRY_H;

            boolean isSelected = (actualIndex == selectedIndex);
            // The hover test leaves out the scrollbar column on the right.
            boolean isHovered = mouseX >= box.x && mouseX < box.x + box.width - SCROLLBAR_W - 1 && mouseY >= entryY && mouseY < entryY + ENTRY_H;

            if (isSelected) {
                func_73734_a(box.x, entryY, box.x + box.width - SCROLLBAR_W - 1, entryY + ENTRY_H, SELECTED_BG);
            } else if (isHovered) {
                func_73734_a(box.x, entryY, box.x + box.width - SCROLLBAR_W - 1, entryY + ENTRY_H, HOVER_BG);
            }

            int textX = box.x + PAD;
            int textY = entryY + 1;

            // The prefix match ignores case, but the matched part is drawn in the suggestion's own
            // casing and its measured width places the rest.
            if (!partial.isEmpty() && suggestion.toLowerCase().startsWith(partial.toLowerCase())) {
                String matchPart = suggestion.substring(0, partial.length());
                String restPart = suggestion.substring(partial.length());
                int matchColor = isSelected ? COLOR_SEL_ALL : COLOR_MATCH;
                int restColor = isSelected ? COLOR_SEL_ALL : COLOR_REST;

                this.field_146289_q.func_175063_a(matchPart, textX, textY, matchColor);
                this.field_146289_q.func_175063_a(restPart, textX + this.field_146289_q.func_78256_a(matchPart), textY, restColor);
            } else {
                this.field_146289_q.func_175063_a(suggestion, textX, textY, isSelected ? COLOR_SEL_ALL : COLOR_REST);
            }
        }

        if (suggestions.size() > MAX_VISIBLE) {
            int sbX = box.x + box.width - SCROLLBAR_W - 1;
            int trackTop = box.y + PAD;
            int trackH = box.height - PAD * 2;
            // Example: 20 suggestions and a 100 px track give a 50 px bar; at start 10 it sits at
            // trackTop+50, at the bottom of the track.
            int barH = Math.max(4, (trackH * MAX_VISIBLE) / suggestions.size());
            int barY = trackTop + ((trackH - barH) * box.start) / Math.max(1, suggestions.size() - MAX_VISIBLE);

            func_73734_a(sbX, trackTop, sbX + SCROLLBAR_W, trackTop + trackH, 0x44FFFFFF);
            func_73734_a(sbX, barY, sbX + SCROLLBAR_W, barY + barH, 0xFFAAAAAA);
        }
    }

    private SuggestionBox computeBox() {
        if (suggestions.isEmpty()) return null;

        int inputY = this.field_146295_m - 14;
        int boxX = 2;
        // Keeps the selection on the last visible row once it passes the first page; for example,
        // selected 14 of 20 gives start 5, showing rows 5 to 14.
        int start = FLMath.clamp(selectedIndex - MAX_VISIBLE + 1, 0, Math.max(0, suggestions.size() - MAX_VISIBLE));
        if (start + MAX_VISIBLE > suggestions.size()) {
            start = Math.max(0, suggestions.size() - MAX_VISIBLE);
        }

        int end = Math.min(suggestions.size(), start + MAX_VISIBLE);
        // The sublist is copied because a subList view breaks once suggestions is cleared or
        // refilled.
        List<String> visible = new ArrayList<>(suggestions.subList(start, end));

        int maxTextW = 0;
        for (String s : visible) {
            int w = this.field_146289_q.func_78256_a(s);
            if (w > maxTextW) maxTextW = w;
        }

        // Scrollbar width is reserved even when there are too few entries to draw a scrollbar.
        int boxW = maxTextW + PAD * 2 + SCROLLBAR_W + 2;
        int boxH = visible.size() * ENTRY_H + PAD * 2;
        // inputY sits 14 px above the screen bottom, and the box ends 2 px above it.
        int boxY = inputY - boxH - 2;

        return new SuggestionBox(boxX, boxY, boxW, boxH, start, visible);
    }

    /**
     * Snapshot of the popup's geometry and its visible slice, where start is the list index of the
     * first visible row.
     */
    private static class SuggestionBox {
        final int x;
        final int y;
        final int width;
        final int height;
        final int start;
        final List<String> visible;

        SuggestionBox(int x, int y, int width, int height, int start, List<String> visible) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.start = start;
            this.visible = visible;
        }

        boolean containsMouse(int mx, int my) {
            return mx >= x && mx < x + width && my >= y && my < y + height;
        }
    }
}
