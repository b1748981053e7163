// Stand-in for Lightman's Currency's vending machine: a trader block (ITraderBlock) with its own block entity.
package io.github.lightman314.lightmanscurrency.common.blocks;

import io.github.lightman314.lightmanscurrency.api.traders.blocks.ITraderBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class VendingMachineBlock extends Block implements ITraderBlock, EntityBlock {
    public VendingMachineBlock(Properties p) { super(p); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BlockEntity(pos, state); } // newBlockEntity
}
