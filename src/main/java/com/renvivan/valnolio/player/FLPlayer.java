/*
 * Small player utilities: teleport, dimension lookup, chat messages routed through FLText, item
 * giving that drops the item when it cannot be added, removal of one item type from the inventory,
 * and game-mode and sneaking checks. Only teleport branches on the player's runtime type; the
 * other methods act on the given player directly.
 */
package com.renvivan.valnolio.player;

import com.renvivan.valnolio.text.FLText;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

/**
 * 玩家助手
 */
public class FLPlayer {

    /**
     * 传送玩家到指定位置
     */
    public static void teleport(EntityPlayer player, double x, double y, double z) {
        // Server-side players are moved through EntityPlayerMP's func_70634_a, and any other
        // EntityPlayer falls back to func_70107_b.
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).func_70634_a(x, y, z);
        } else {
            player.func_70107_b(x, y, z);
        }
    }

    /**
     * 获取玩家所在维度
     */
    public static int getDimension(EntityPlayer player) {
        return player.field_71093_bK;
    }

    /**
     * 发送消息到玩家聊天栏
     */
    public static void sendMessage(EntityPlayer player, String message) {
        FLText.send(player, message);
    }

    /**
     * 发送带样式的消息到玩家聊天栏
     */
    public static void sendMessage(EntityPlayer player, String message, TextFormatting color) {
        FLText.send(player, message, color);
    }

    /**
     * 给予玩家物品 (背包满就掉落在地上)
     */
    public static void giveItem(EntityPlayer player, ItemStack stack) {
        // When func_191521_c returns false, the stack is passed to func_71019_a with false as the
        // second argument, so it is dropped rather than lost.
        if (!player.func_191521_c(stack)) {
            player.func_71019_a(stack, false);
        }
    }

    /**
     * 清除玩家背包中所有指定物品
     */
    public static void clearItem(EntityPlayer player, Item item) {
        // Visits every slot index below func_70302_i_ and replaces each matching slot with
        // ItemStack.field_190927_a; only the item is compared with ==, so metadata, count and NBT
        // are ignored.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) {
                player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
    }

    /**
     * 检查玩家是否在创造模式
     */
    public static boolean isCreative(EntityPlayer player) {
        return player.func_184812_l_();
    }

    /**
     * 检查玩家是否在潜行
     */
    public static boolean isSneaking(EntityPlayer player) {
        return player.func_70093_af();
    }
}
