// Stand-in for Minecraft's ServerLevel: the server's level, its saved data and particles (counted per player).
package net.minecraft.server.level;

import java.io.File;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder) {
        super(server, dimension, false);
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    /** Sends the particles to every player of this level within 32 blocks; returns how many players got them. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        int n = 0;
        for (ServerPlayer p : server.m_6846_().m_11314_())
            if (m_8624_(p, type, false, x, y, z, count, dx, dy, dz, speed)) n++;
        return n;
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer to, T type, boolean longDistance, double x, double y, double z, // sendParticles
                                                      int count, double dx, double dy, double dz, double speed) {
        if (to.m_9236_() != this || to.m_20275_(x, y, z) > (longDistance ? 512 * 512 : 32 * 32)) return false;
        to.particlesReceived += count;
        return true;
    }

    public void tick() { gameTime++; }
}
