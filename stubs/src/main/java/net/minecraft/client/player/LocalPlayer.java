// Stand-in for Minecraft's LocalPlayer: the client's player; shares UUID, name, permissions and inventory with the server's.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ServerPlayer serverPlayer) {
        super(null, serverPlayer.m_36316_(), serverPlayer.m_150109_());
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    @Override public boolean m_20310_(int level) { return serverPlayer.m_20310_(level); } // hasPermissions
    @Override public boolean m_7500_() { return serverPlayer.m_7500_(); } // isCreative

    /** Closes the menu on both sides and the screen. */
    @Override
    public void m_6915_() { // closeContainer
        // Closes the server side by a direct call, where the game's client sends a close packet
        // instead.
        serverPlayer.m_6915_();
        super.m_6915_();
        minecraft.m_91152_(null);
    }
}
