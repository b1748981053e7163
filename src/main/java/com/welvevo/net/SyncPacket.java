/*
 * Carries one NBT compound from server to client. encode writes it, and decode reads it back,
 * substituting an empty compound when the read yields null. handle queues
 * ClientPacketHandler.handleSync on the main thread, and only on the client side.
 */
package com.welvevo.net;

import com.welvevo.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * S2C: el servidor manda al cliente una etiqueta NBT con los datos a sincronizar.
 */
public class SyncPacket {

    private final CompoundTag tag;

    public SyncPacket(CompoundTag tag) { this.tag = tag; }

    public static void encode(SyncPacket packet, FriendlyByteBuf buf) { buf.m_130079_(packet.tag); }

    public static SyncPacket decode(FriendlyByteBuf buf) {
        CompoundTag t = buf.m_130260_();
        return new SyncPacket(t == null ? new CompoundTag() : t);
    }

    public static void handle(SyncPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The nested supplier keeps ClientPacketHandler from loading on a dedicated server.
        // setPacketHandled marks the packet as consumed.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleSync(packet.tag)));
        ctx.setPacketHandled(true);
    }
}
