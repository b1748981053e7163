/*
 * Sets up the mod's single network channel, registers its four message types, and offers helpers
 * that send an invite or a core snapshot to one player.
 */
package com.welvevo.net;

import com.welvevo.core.ProtectionCore;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    private static final String PROTOCOL = "1";
    /**
     * Client and server accept each other only when both report exactly the protocol string
     * PROTOCOL.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("welvevo", "main"), () -> PROTOCOL,
        PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    public static void init() {
        int id = 0;
        // Ids come from registration order, 0 through 3, so both sides must register these four in
        // the same sequence, and inserting one shifts the ids after it.
        CHANNEL.registerMessage(id++, ActionPacket.class, ActionPacket::encode,
            ActionPacket::decode, ActionPacket::handle);
        CHANNEL.registerMessage(id++, SyncPacket.class, SyncPacket::encode,
            SyncPacket::decode, SyncPacket::handle);
        CHANNEL.registerMessage(id++, InvitePacket.class, InvitePacket::encode,
            InvitePacket::decode, InvitePacket::handle);
        CHANNEL.registerMessage(id++, InviteResponsePacket.class, InviteResponsePacket::encode,
            InviteResponsePacket::decode, InviteResponsePacket::handle);
    }

    public static void sendInvite(ServerPlayer player, String ownerName) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new InvitePacket(ownerName));
    }

    public static void sync(ServerPlayer player, ProtectionCore core) {
        // The core is sent as its saved tag, the same form ProtectionData writes to disk.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncPacket(core.save()));
    }
}
