// Stand-in for Minecraft's DaylightDetectorBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class DaylightDetectorBlock extends Block { public DaylightDetectorBlock(Properties p) { super(p); } }
