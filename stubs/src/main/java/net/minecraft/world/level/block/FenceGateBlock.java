// Stand-in for Minecraft's FenceGateBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class FenceGateBlock extends Block { public FenceGateBlock(Properties p) { super(p); } }
