// Stand-in for Minecraft's ParticleTypes: the particles the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(); // WAX_ON
    public static final SimpleParticleType f_123748_ = new SimpleParticleType(); // HAPPY_VILLAGER
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(); // SMOKE
    public static final SimpleParticleType f_123767_ = new SimpleParticleType(); // TOTEM_OF_UNDYING
    public static final SimpleParticleType f_123792_ = new SimpleParticleType(); // ANGRY_VILLAGER
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(); // END_ROD
}
