/*
 * Boots with the client side running and drives its screens through the launcher's text commands
 * ("gui", "type", "key", "click", "screenshot", "chat"). Each check renders the current screen and
 * compares the strings it drew. The GUI drawing helpers and the autocomplete helpers are also
 * checked directly, against an image canvas and against the booted server.
 */
package com.renvivan.valnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.renvivan.valnolio.autocomplete.FLAutoComplete;
import com.renvivan.valnolio.autocomplete.FLGuiChat;
import com.renvivan.valnolio.gui.FLGui;
import com.renvivan.valnolio.gui.GuiValnoLioMods;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Launcher;

/** The client screens, as the launcher's --client lines drive them. */
class ClientTest {
    @BeforeAll
    static void boot() throws Exception {
        // The true argument boots the client, whose player, named "Player", the tests below rely
        // on.
        Host.boot(true);
    }

    /** The strings the open screen draws. */
    static List<String> draw() {
        Gui.drawnStrings.clear();
        // drawnStrings is shared and is refilled on each render. It is cleared first, and a copy
        // is returned so later draws cannot change the result.
        Launcher.mc.currentScreen.func_73863_a(-1, -1, 0F);
        return new ArrayList<>(Gui.drawnStrings);
    }

    static void lines(String... lines) {
        for (String line : lines) Launcher.handle(line);
    }

    @Test
    void chatCompletion() {
        Launcher.handle("gui chat");
        assertEquals(FLGuiChat.class, Launcher.mc.currentScreen.getClass());
        Launcher.handle("type /fl s");
        // Each suggestion is drawn as its matching prefix followed by the rest, so "s" and "cript"
        // together form "script". The input line ends with the "_" cursor.
        assertEquals(Arrays.asList("/fl s_", "s", "cript", "s", "ubmod"), draw());
        // DOWN picks the second suggestion, and TAB accepts it with a trailing space, which brings
        // up the next level of choices.
        lines("key DOWN", "key TAB");
        assertEquals(Arrays.asList("/fl submod _", "load", "scan", "list"), draw());
        // The first ESCAPE only hides the suggestions and leaves the chat screen open. That is why
        // two ESCAPEs are needed below to close it.
        lines("key UP", "key ESCAPE");
        assertEquals(Arrays.asList("/fl submod _"), draw());
        // The click at (10, 213) must pick "list" from the suggestions shown for "/fl submod l".
        lines("type l", "click 10 213");
        assertEquals("/fl submod list _", draw().get(0));
        lines("key ESCAPE", "gui chat", "type /f", "key ESCAPE", "key TAB");
        assertEquals("/fl _", draw().get(0));
        lines("key ESCAPE", "key ESCAPE");
        assertNull(Launcher.mc.currentScreen);

        // Only a plain chat screen is replaced: this anonymous GuiChat subclass must stay as it
        // is.
        Launcher.mc.func_147108_a(new GuiChat("x") { });
        assertNotEquals(FLGuiChat.class, Launcher.mc.currentScreen.getClass());
        Launcher.mc.func_147108_a(null);
    }

    @Test
    void screenshotMessage() {
        Launcher.handle("screenshot");
        File dir = new File(Host.dir, "screenshots");
        // The newest screenshot is taken to be the file whose name sorts last.
        File shot = Arrays.stream(dir.listFiles()).max(Comparator.comparing(File::getName)).get();
        assertEquals("Saved screenshot as [" + shot.getName() + "] (OPEN_FILE " + shot.getAbsolutePath() + ") [Open Folder] (OPEN_FILE "
                + dir.getAbsolutePath() + ")", Launcher.mc.field_71439_g.lines.get(Launcher.mc.field_71439_g.lines.size() - 1));
    }

    @Test
    void modsScreen() {
        // Sent by a player joined on the server, /fl mods only replies with text and opens no
        // screen. The client's own player opens the mods screen.
        assertEquals(Arrays.asList("Loaded Sub-Mods: "), Host.run(Host.join("Steve"), "/fl mods"));
        assertNull(Launcher.mc.currentScreen);
        Launcher.handle("chat Player /fl mods");
        assertTrue(Launcher.mc.currentScreen instanceof GuiValnoLioMods);
        assertEquals(Arrays.asList("Fish Lib Sub-Mods Manager", "Standalone mods running safely under Fish Lib Mod Loader",
                "No standalone Fish Lib sub-mods detected in mods/ or mods/valnolio/", "Done"), draw());
        // The click at (213, 215) hits Done, which closes the screen.
        Launcher.handle("click 213 215");
        assertNull(Launcher.mc.currentScreen);
    }

    @Test
    void guiHelpersAndAutoComplete() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Gui.canvas = image.createGraphics();
        FLGui.drawPanel(0, 0, 4, 4, FLGui.rgb(255, 0, 0));
        FLGui.drawPanelWithBorder(10, 10, 6, 6, FLGui.argb(255, 0, 0, 255), 0xFF00FF00);
        Gui.canvas = null;
        Gui.drawnStrings.clear();
        FLGui.drawLabel(Launcher.mc, "a", 0, 0, 0xFFFFFF);
        FLGui.drawCenteredLabel(Launcher.mc, "bc", 10, 0, 0xFFFFFF);
        FLGui.drawLabelWithShadow(Launcher.mc, "d", 0, 0, 0xFFFFFF);
        // The 4 by 4 panel covers pixels 0 to 3, so (3,3) is red and (4,4) is left untouched. The
        // second panel runs from 10 to 15 with a green border, and (12,12) inside it is blue.
        assertEquals(0xFFFF0000, image.getRGB(3, 3));
        assertEquals(0, image.getRGB(4, 4));
        assertEquals(0xFF00FF00, image.getRGB(10, 10));
        assertEquals(0xFF00FF00, image.getRGB(15, 15));
        assertEquals(0xFF0000FF, image.getRGB(12, 12));
        assertEquals(Arrays.asList("a", "bc", "d"), Gui.drawnStrings);
        // Alpha 0x80 is kept and each colour channel is halved: 0x80 gives 0x40, 0x40 gives 0x20,
        // and 0x20 gives 0x10.
        assertEquals(0x80402010, FLGui.darken(0x80804020, 0.5F));

        Host.join("Paul");
        // Prefix matching ignores case, so "p" matches the client's "Player" and the joined
        // "Paul".
        assertEquals(Arrays.asList("Player", "Paul"), FLAutoComplete.ofPlayers(Launcher.server, null, "p", null));
        assertEquals(Arrays.asList("Paul"), FLAutoComplete.ofOnlinePlayers(Launcher.server, "pa"));
        assertEquals(Arrays.asList("client"), FLAutoComplete.ofEnum("c", Side.class));
        // Numbers from 1 to 11 are matched as text against "1", giving 1, 10 and 11.
        assertEquals(Arrays.asList("1", "10", "11"), FLAutoComplete.ofIntRange("1", 1, 11));
        assertEquals(Arrays.asList("ab", "ac"), FLAutoComplete.combine("a", Arrays.asList("ab", "b"), Arrays.asList("ac")));
        assertTrue(FLAutoComplete.ofTeams("r", null).isEmpty());
        assertEquals(Arrays.asList("red"), FLAutoComplete.ofTeams("r", new String[]{"red", "blue"}));
        assertEquals(Arrays.asList("minecraft:diamond"), FLAutoComplete.ofItems("minecraft:d"));
        // "T" matches "true" because matching ignores case.
        assertEquals(Arrays.asList("true"), FLAutoComplete.ofBool("T"));
    }
}
