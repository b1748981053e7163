/*
 * Carries a client's request to act on the protection core at a position, as an action number plus
 * an optional text argument. The fields are written and read in the order position, number, text,
 * and the request then runs on the server thread for the sending player.
 */
package com.welvevo.net;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ActionPacket {

    // actions the client may request
    public static final int TOGGLE_MEMBER_BUILD = 0;
    public static final int TOGGLE_MEMBER_INTERACT = 1;
    public static final int TOGGLE_MEMBER_CHESTS = 2;
    public static final int UPGRADE = 3;
    public static final int TOGGLE_FLAG = 4;
    public static final int INVITE = 5;
    public static final int REMOVE_MEMBER = 6;
    public static final int VISUALIZE = 7;
    /**
     * Action numbers run from 0 to 10 with none repeated. The number itself goes over the wire, so
     * declaration order does not matter, but client and server must agree on every value.
     */
    public static final int TOGGLE_MEMBER_FLAG = 10;
    public static final int TOGGLE_CO_OWNER = 9;
    public static final int SET_SIZE = 8;

    private final BlockPos pos;
    private final int action;
    private final String arg;

    public ActionPacket(BlockPos pos, int action, String arg) {
        this.pos = pos;
        this.action = action;
        // A null argument becomes an empty string, so encode always has a value to write.
        this.arg = arg == null ? "" : arg;
    }

    public static void encode(ActionPacket p, FriendlyByteBuf buf) {
        buf.m_130064_(p.pos);
        buf.m_130130_(p.action);
        buf.m_130072_(p.arg, 64);
    }

    public static ActionPacket decode(FriendlyByteBuf buf) {
        return new ActionPacket(buf.m_130135_(), buf.m_130242_(), buf.m_130136_(64));
    }

    public static void handle(ActionPacket p, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            // A packet without a sending player is dropped inside the queued task.
            if (sender != null) ProtectionActions.handle(sender, p.pos, p.action, p.arg);
        });
        ctx.setPacketHandled(true);
    }
}
