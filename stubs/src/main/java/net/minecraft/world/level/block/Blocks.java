// Stand-in for Minecraft's Blocks: air and fire, which the host itself places (the rest is in Bootstrap).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()); // AIR
    public static final Block f_50083_ = new BaseFireBlock(BlockBehaviour.Properties.m_284310_().m_60910_()); // FIRE
}
