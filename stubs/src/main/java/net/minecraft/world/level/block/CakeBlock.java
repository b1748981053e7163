// Stand-in for Minecraft's CakeBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class CakeBlock extends Block { public CakeBlock(Properties p) { super(p); } }
