// Stand-in for Minecraft's ChestBlockEntity: a block entity that is a Container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container { public ChestBlockEntity(BlockPos p, BlockState s) { super(p, s); } }
