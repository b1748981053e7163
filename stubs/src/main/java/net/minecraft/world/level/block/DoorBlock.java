// Stand-in for Minecraft's DoorBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class DoorBlock extends Block { public DoorBlock(Properties p) { super(p); } }
