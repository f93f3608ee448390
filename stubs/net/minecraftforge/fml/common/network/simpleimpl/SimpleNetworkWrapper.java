// Stand-in for Forge 1.12.2, not the real code: a plain replacement written from the callers.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/** A channel: each message is shown as it goes and handed to the handler registered for the side that receives it. */
public class SimpleNetworkWrapper {
    public final String channel;
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String channel) { this.channel = channel; }

    /**
     * The id is ignored here; Forge uses it as the message's discriminator.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        try {
            handlers.computeIfAbsent(side, s -> new HashMap<>()).put(message, (IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create message handler " + handler.getName(), e);
        }
    }

    public void sendToServer(IMessage message) {
        System.out.println("[Network] " + channel + " -> server: " + message.getClass().getSimpleName());
        deliver(Side.SERVER, message);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        player.show("[network " + channel + "] " + message.getClass().getSimpleName());
        deliver(Side.CLIENT, message);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            double dx = p.field_70165_t - point.x, dy = p.field_70163_u - point.y, dz = p.field_70161_v - point.z;
            if (p.field_71093_bK == point.dimension && dx * dx + dy * dy + dz * dz < point.range * point.range) sendTo(message, p);
        }
    }

    /**
     * Unlike Forge, the same object reaches the handler without toBytes or fromBytes, and any
     * reply the handler returns is dropped.
     */
    private void deliver(Side side, IMessage message) {
        IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(side, new HashMap<>()).get(message.getClass());
        if (handler != null) handler.onMessage(message, new MessageContext(side));
    }
}
