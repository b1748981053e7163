// Stand-in for Minecraft's Block: states, placement and removal callbacks, drops.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create();
        defaultState = f_49792_.m_61090_();
    }

    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) { // box
        return new VoxelShape(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {} // createBlockStateDefinition

    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState

    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_(); } // getStateForPlacement

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {} // setPlacedBy

    /**
     * Minecraft spawns break particles and fires a destroy game event here, but this stub does
     * nothing.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {} // playerWillDestroy

    public PushReaction getPistonPushReaction(BlockState state) { return PushReaction.NORMAL; }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { // getDrops
        // Minecraft rolls the block's loot table, but this stub always drops one of the block's
        // items, or nothing when it maps to air.
        Item item = m_5456_();
        return item == Items.f_41852_ ? List.of() : List.of(new ItemStack(item));
    }

    @Override
    public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.f_41852_); } // asItem
}
