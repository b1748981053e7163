// Stand-in for Minecraft's GameProfileCache: every player who ever joined, by name, kept in <run>/usercache.txt.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Path file;
    private final Map<String, GameProfile> byName = new LinkedHashMap<>();

    /**
     * Reads one "UUID name" line per profile, while Minecraft keeps a JSON cache with expiry
     * times.
     */
    public GameProfileCache(Path file) throws IOException {
        this.file = file;
        if (Files.exists(file))
            for (String line : Files.readAllLines(file)) {
                String[] idAndName = line.split(" ", 2);
                m_10991_(new GameProfile(UUID.fromString(idAndName[0]), idAndName[1]));
            }
    }

    /**
     * Rewrites the whole file on every add; lookups ignore case, as Minecraft's do.
     */
    public void m_10991_(GameProfile profile) { // add
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, byName.values().stream().map(p -> p.getId() + " " + p.getName()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<GameProfile> m_10996_(String name) { return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT))); } // get
}
