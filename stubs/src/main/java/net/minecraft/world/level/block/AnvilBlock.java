// Stand-in for Minecraft's AnvilBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class AnvilBlock extends Block { public AnvilBlock(Properties p) { super(p); } }
