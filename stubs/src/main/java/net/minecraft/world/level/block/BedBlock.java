// Stand-in for Minecraft's BedBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class BedBlock extends Block { public BedBlock(Properties p) { super(p); } }
