// Stand-in for Minecraft's SoundEvent (the host plays no sound).
package net.minecraft.sounds;

/**
 * Unlike Minecraft's, this stub holds no sound id.
 */
public class SoundEvent {}
