// Stand-in for Minecraft's RespawnAnchorBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class RespawnAnchorBlock extends Block { public RespawnAnchorBlock(Properties p) { super(p); } }
