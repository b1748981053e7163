// Stand-in for Minecraft's client: one per joined player; getInstance() is the client of the player being handled.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Map<UUID, Minecraft> CLIENTS = new HashMap<>();
    private static Minecraft current;

    public final ServerPlayer serverPlayer;
    public final LocalPlayer f_91074_; // player
    public final Font f_91062_ = new Font(); // font
    public Screen f_91080_; // screen

    private Minecraft(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.f_91074_ = new LocalPlayer(this, serverPlayer);
    }

    public static Minecraft m_91087_() { return current; } // getInstance

    public static void connect(ServerPlayer player) { CLIENTS.put(player.m_20148_(), new Minecraft(player)); }

    public static void disconnect(ServerPlayer player) { CLIENTS.remove(player.m_20148_()); }

    /** Runs the task with the given player's client as the current one. */
    public static void runAs(ServerPlayer player, Runnable task) {
        Minecraft previous = current;
        current = CLIENTS.get(player.m_20148_());
        try {
            task.run();
        } finally {
            current = previous;
        }
    }

    public void m_91152_(Screen screen) { // setScreen
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
        serverPlayer.f_8924_.print("[" + serverPlayer.m_36316_().getName() + "] screen: "
                + (screen == null ? "closed" : screen.getClass().getSimpleName()));
    }
}
