// Stand-in for Minecraft's LecternBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class LecternBlock extends Block { public LecternBlock(Properties p) { super(p); } }
