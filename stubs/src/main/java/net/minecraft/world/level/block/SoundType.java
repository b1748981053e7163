// Stand-in for Minecraft's SoundType: only the constants the mod names.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(); // STONE
    public static final SoundType f_56743_ = new SoundType(); // METAL
}
