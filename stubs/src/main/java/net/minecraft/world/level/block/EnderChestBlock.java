// Stand-in for Minecraft's EnderChestBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class EnderChestBlock extends Block { public EnderChestBlock(Properties p) { super(p); } }
