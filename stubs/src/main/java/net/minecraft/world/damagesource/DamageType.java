// Stand-in for Minecraft's DamageType: a kind of damage, named.
package net.minecraft.world.damagesource;

/**
 * Only the message id of Minecraft's damage type is kept.
 */
public record DamageType(String msgId) {}
