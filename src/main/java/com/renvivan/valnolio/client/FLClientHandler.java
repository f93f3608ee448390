package com.renvivan.valnolio.client;

import com.renvivan.valnolio.autocomplete.FLGuiChat;

import java.io.File;
import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.ScreenshotEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Intercepts GuiOpenEvent and replaces vanilla GuiChat with FLGuiChat.
 * Also intercepts ScreenshotEvent to make the message clickable.
 *
 * CLIENT-ONLY: Guarded by @SideOnly(Side.CLIENT).
 */
@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "valnolio", value = Side.CLIENT)
public class FLClientHandler {

    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        // Exact class match, so subclasses of GuiChat are left alone
        if (event.getGui() != null && event.getGui().getClass() == GuiChat.class) {
            // Grab the current default input text before replacing
            String defaultText = getDefaultInputText(event.getGui());
            event.setGui(new FLGuiChat(defaultText));
        }
    }

    @SubscribeEvent
    public static void onScreenshot(ScreenshotEvent event) {
        File file = event.getScreenshotFile();
        if (file == null) return;

        // Build a clickable chat component
        TextComponentString msg = new TextComponentString("Saved screenshot as ");
        msg.func_150256_b().func_150238_a(TextFormatting.GREEN);

        // Clickable filename — opens the image directly
        TextComponentString fileLink = new TextComponentString("[" + file.getName() + "]");
        fileLink.func_150256_b().func_150238_a(TextFormatting.GOLD);
        fileLink.func_150256_b().func_150228_d(true); // underline
        fileLink.func_150256_b().func_150241_a(
            new ClickEvent(ClickEvent.Action.OPEN_FILE, file.getAbsolutePath()));
        fileLink.func_150256_b().func_150209_a(
            new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new TextComponentString(TextFormatting.YELLOW + "Click to open image")));

        // Also clickable folder link to open screenshots dir
        TextComponentString folderLink = new TextComponentString(" [Open Folder]");
        folderLink.func_150256_b().func_150238_a(TextFormatting.AQUA);
        folderLink.func_150256_b().func_150241_a(
            new ClickEvent(ClickEvent.Action.OPEN_FILE, file.getParentFile().getAbsolutePath()));
        folderLink.func_150256_b().func_150209_a(
            new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new TextComponentString(TextFormatting.AQUA + "Click to open screenshots folder")));

        msg.func_150257_a(fileLink);
        msg.func_150257_a(folderLink);

        event.setResultMessage(msg);
    }

    /** Reads the defaultInputFieldText from the GuiChat before we replace it. */
    private static String getDefaultInputText(GuiScreen gui) {
        try {
            Field f = GuiChat.class
                .getDeclaredField("defaultInputFieldText");
            f.setAccessible(true);
            Object val = f.get(gui);
            return val != null ? val.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
