// Stand-in for Lightman's Currency's vending machine: a trader block (ITraderBlock).
package io.github.lightman314.lightmanscurrency.common.blocks;

import io.github.lightman314.lightmanscurrency.api.traders.blocks.ITraderBlock;
import net.minecraft.world.level.block.Block;

public class VendingMachineBlock extends Block implements ITraderBlock { public VendingMachineBlock(Properties p) { super(p); } }
