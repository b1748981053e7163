// Stand-in for Minecraft's CampfireBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class CampfireBlock extends Block { public CampfireBlock(Properties p) { super(p); } }
