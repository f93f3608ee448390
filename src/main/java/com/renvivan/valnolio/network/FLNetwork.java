/*
 * Thin helpers over a Forge SimpleNetworkWrapper that create a channel by name, register message
 * and handler classes for the side that receives them, and send messages to the server, to one
 * player, to every player or to players around a point. Each registration takes a discriminator id
 * from the caller rather than from a counter.
 */
package com.renvivan.valnolio.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * 网络助手
 * 封装 Forge SimpleNetworkWrapper
 */
public class FLNetwork {

    private static int nextId = 0;

    /**
     * 创建网络信道
     */
    public static SimpleNetworkWrapper create(String channelName) {
        return NetworkRegistry.INSTANCE.newSimpleChannel(channelName);
    }

    /**
     * 注册消息处理器 (服务端)
     */
    public static <REQ extends IMessage, REPLY extends IMessage> void registerToServer(
            SimpleNetworkWrapper channel, Class<REQ> messageClass,
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, int id) {
        // Side.SERVER makes the server the receiver, so use this for messages that clients send
        // with sendToServer; both ends must register the same class under the same id.
        channel.registerMessage(handlerClass, messageClass, id, Side.SERVER);
    }

    /**
     * 注册消息处理器 (客户端)
     */
    public static <REQ extends IMessage, REPLY extends IMessage> void registerToClient(
            SimpleNetworkWrapper channel, Class<REQ> messageClass,
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, int id) {
        // Side.CLIENT registers the handler for messages the server sends down with sendToPlayer,
        // sendToAll or sendToAllAround.
        channel.registerMessage(handlerClass, messageClass, id, Side.CLIENT);
    }

    /**
     * 发送消息到服务端
     */
    public static void sendToServer(SimpleNetworkWrapper channel, IMessage message) {
        channel.sendToServer(message);
    }

    /**
     * 发送消息到客户端
     */
    public static void sendToPlayer(SimpleNetworkWrapper channel, EntityPlayerMP player, IMessage message) {
        channel.sendTo(message, player);
    }

    /**
     * 发送消息到所有客户端
     */
    public static void sendToAll(SimpleNetworkWrapper channel, MinecraftServer server, IMessage message) {
        // Sends a separate packet to each player returned by func_181057_v on the server's
        // func_184103_al instead of using a channel-wide broadcast; server must not be null.
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            channel.sendTo(message, p);
        }
    }

    /**
     * 发送消息到附近的客户端
     */
    public static void sendToAllAround(SimpleNetworkWrapper channel, NetworkRegistry.TargetPoint point, IMessage message) {
        // Reaches only clients that lie within the TargetPoint's dimension and range.
        channel.sendToAllAround(message, point);
    }
}
