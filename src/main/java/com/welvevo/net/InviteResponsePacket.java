/*
 * Client-to-server reply to an invite, naming the owner and whether it was accepted. The server
 * passes it to ProtectorCommand.answer for the sending player on the main thread.
 */
package com.welvevo.net;

import com.welvevo.command.ProtectorCommand;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class InviteResponsePacket {

    private final String ownerName;
    private final boolean accept;

    public InviteResponsePacket(String ownerName, boolean accept) {
        this.ownerName = ownerName;
        this.accept = accept;
    }

    public static void encode(InviteResponsePacket p, FriendlyByteBuf buf) {
        buf.m_130072_(p.ownerName, 64);
        // The boolean follows the name, and decode reads them in that same order.
        buf.writeBoolean(p.accept);
    }

    public static InviteResponsePacket decode(FriendlyByteBuf buf) {
        return new InviteResponsePacket(buf.m_130136_(64), buf.readBoolean());
    }

    public static void handle(InviteResponsePacket p, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            // Without a sender there is no player to answer for, so the reply is ignored.
            if (sender != null) ProtectorCommand.answer(sender, p.ownerName, p.accept);
        });
        ctx.setPacketHandled(true);
    }
}
