// Stand-in for Minecraft's Container: something that holds items (the mod only tests instanceof).
package net.minecraft.world;

public interface Container {}
