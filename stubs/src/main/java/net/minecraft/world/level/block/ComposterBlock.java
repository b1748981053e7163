// Stand-in for Minecraft's ComposterBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class ComposterBlock extends Block { public ComposterBlock(Properties p) { super(p); } }
