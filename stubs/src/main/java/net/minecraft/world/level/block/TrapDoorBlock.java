// Stand-in for Minecraft's TrapDoorBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class TrapDoorBlock extends Block { public TrapDoorBlock(Properties p) { super(p); } }
