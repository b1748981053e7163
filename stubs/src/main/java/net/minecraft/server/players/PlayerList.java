// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; } // getPlayers

    public ServerPlayer m_11255_(String name) { // getPlayerByName
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public ServerPlayer m_11259_(UUID id) { // getPlayer
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
