// Stand-in for Minecraft's DiodeBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class DiodeBlock extends Block { public DiodeBlock(Properties p) { super(p); } }
