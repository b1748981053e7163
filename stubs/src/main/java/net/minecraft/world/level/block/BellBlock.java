// Stand-in for Minecraft's BellBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class BellBlock extends Block { public BellBlock(Properties p) { super(p); } }
