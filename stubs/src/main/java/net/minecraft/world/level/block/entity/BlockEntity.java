// Stand-in for Minecraft's BlockEntity: position, state and Forge's capability lookup.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * getCapability always returns empty here, while Forge's chest block entity answers the
 * item-handler capability.
 */
public class BlockEntity {
    protected final BlockPos pos;
    protected final BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return LazyOptional.empty(); }
}
