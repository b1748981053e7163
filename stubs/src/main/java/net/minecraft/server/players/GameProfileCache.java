// Stand-in for Minecraft's GameProfileCache: every player who ever joined, by name.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<>();

    public void m_10991_(GameProfile profile) { byName.put(profile.getName().toLowerCase(Locale.ROOT), profile); } // add

    public Optional<GameProfile> m_10996_(String name) { return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT))); } // get
}
