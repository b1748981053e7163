// Stand-in for Minecraft's AbstractCauldronBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class AbstractCauldronBlock extends Block { public AbstractCauldronBlock(Properties p) { super(p); } }
