// Stand-in for Minecraft's LeverBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class LeverBlock extends Block { public LeverBlock(Properties p) { super(p); } }
