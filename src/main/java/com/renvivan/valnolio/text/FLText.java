/*
 * Wraps chat output and text formatting for players. send and broadcast build a string text
 * component, optionally led by a formatting code, and deliver it to one player or to each player
 * in the server's player list. The string helpers return new strings made by prefixing codes,
 * stripping them, repeating a character or truncating. Only prefix appends a reset, so a code
 * added by the other helpers carries on into any text joined after it.
 */
package com.renvivan.valnolio.text;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/**
 * 聊天文字风格与发送快捷工具。
 * 包装 Minecraft 的 ITextComponent，让颜色、格式、消息发送更简洁。
 */
public class FLText {

    // =====================================
    // 发送消息
    // =====================================

    /** 以指定颜色向玩家发送消息 */
    public static void send(EntityPlayer player, String message, TextFormatting color) {
        // Joining a TextFormatting with a String inserts its formatting code, so the colour covers
        // the whole message.
        player.func_145747_a(new TextComponentString(color + message));
    }

    /** 以默认颜色向玩家发送消息 */
    public static void send(EntityPlayer player, String message) {
        player.func_145747_a(new TextComponentString(message));
    }

    /** 向整个服务器广播消息 */
    public static void broadcast(MinecraftServer server, String message, TextFormatting color) {
        // One component is built once and the same instance is handed to every player.
        ITextComponent component = new TextComponentString(color + message);
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            p.func_145747_a(component);
        }
    }

    // =====================================
    // 文字格式快捷
    // =====================================

    /** 给文字包上颜色 */
    public static String color(String text, TextFormatting formatting) {
        return formatting + text;
    }

    /** 把文字加粗 */
    public static String bold(String text) {
        return TextFormatting.BOLD + text;
    }

    /** 把文字变斜体 */
    public static String italic(String text) {
        return TextFormatting.ITALIC + text;
    }

    /** 给文字加下划线 */
    public static String underline(String text) {
        return TextFormatting.UNDERLINE + text;
    }

    /** 去掉文字里所有颜色/格式代码 */
    public static String strip(String text) {
        return TextFormatting.func_110646_a(text);
    }

    // =====================================
    // 常用组合
    // =====================================

    /** 加一个 [ModName] 前缀（常用） */
    public static String prefix(String modName, TextFormatting color) {
        // RESET after the bracketed name keeps the colour from spreading into message text
        // appended after the prefix.
        return color + "[" + modName + "] " + TextFormatting.RESET;
    }

    /** 重复一个字符 N 次（做分割线用） */
    public static String repeat(char c, int times) {
        StringBuilder sb = new StringBuilder();
        // A times of zero or less gives an empty string because the loop never runs.
        for (int i = 0; i < times; i++) sb.append(c);
        return sb.toString();
    }

    /** 把过长的文字截断并加省略号 */
    public static String truncate(String text, int maxLength) {
        if (text.length() <= maxLength) return text;
        // A longer text comes back exactly maxLength characters long, for example "abcdefghij"
        // with maxLength 6 gives "abc..."; maxLength must be at least 3 here, since a negative end
        // index makes substring throw.
        return text.substring(0, maxLength - 3) + "...";
    }
}
