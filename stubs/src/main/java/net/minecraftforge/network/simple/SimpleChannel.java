// Stand-in for Forge's SimpleChannel: every message is encoded to bytes and decoded again before its handler runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, while Forge writes it as the message's discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** From the current client to the server, with that client's player as sender. */
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().serverPlayer); }

    /** From the server to the target player's client. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft.runAs(target.player(), () -> deliver(message, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(message, buf);
        M decoded = m.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread, while Forge runs it on a network thread.
        m.handler.accept(decoded, () -> ctx);
    }
}
