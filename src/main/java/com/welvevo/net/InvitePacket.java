/*
 * Server-to-client message carrying an inviting owner's name. On arrival it queues work that opens
 * the invite prompt through ClientPacketHandler, and it does so only on the client side.
 */
package com.welvevo.net;

import com.welvevo.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class InvitePacket {

    private final String ownerName;

    public InvitePacket(String ownerName) {
        this.ownerName = ownerName;
    }

    public static void encode(InvitePacket p, FriendlyByteBuf buf) {
        buf.m_130072_(p.ownerName, 64);
    }

    public static InvitePacket decode(FriendlyByteBuf buf) {
        return new InvitePacket(buf.m_130136_(64));
    }

    public static void handle(InvitePacket p, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.openInvite(p.ownerName)));
        ctx.setPacketHandled(true);
    }
}
