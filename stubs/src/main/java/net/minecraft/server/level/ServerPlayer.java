// Stand-in for Minecraft's ServerPlayer: a connected player; its messages are printed by the console.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public final int permissionLevel;
    public boolean creative;
    public int particlesReceived;
    public int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int permissionLevel) {
        super(level, profile, new Inventory());
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; } // serverLevel

    public void m_8999_(ServerLevel to, double x, double y, double z, float yRot, float xRot) { // teleportTo
        level = to;
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** A menu that is no longer valid closes on both sides, as the client's close does. */
    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (!f_36096_.m_6875_(this)) Minecraft.runAs(this, () -> Minecraft.m_91087_().f_91074_.m_6915_());
    }

    @Override public boolean m_20310_(int level) { return permissionLevel >= level; } // hasPermissions
    @Override public boolean m_7500_() { return creative; } // isCreative
    @Override public void m_5661_(Component message, boolean actionBar) { m_213846_(message); } // displayClientMessage
    @Override public void m_213846_(Component message) { f_8924_.print("[" + m_36316_().getName() + "] " + message.getString()); } // sendSystemMessage
}
