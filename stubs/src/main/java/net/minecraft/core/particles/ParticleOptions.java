// Stand-in for Minecraft's ParticleOptions: what kind of particle.
package net.minecraft.core.particles;

public interface ParticleOptions {}
