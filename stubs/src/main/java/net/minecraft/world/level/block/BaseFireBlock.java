// Stand-in for Minecraft's BaseFireBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class BaseFireBlock extends Block { public BaseFireBlock(Properties p) { super(p); } }
