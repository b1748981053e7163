// Stand-in for Minecraft's BlockPlaceContext: who places which item where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    public Level m_43725_() { return player.m_9236_(); } // getLevel
    public ItemStack m_43722_() { return stack; } // getItemInHand
    public Player m_43723_() { return player; } // getPlayer
    /**
     * Always the block next to the clicked face, while Minecraft keeps the clicked block itself
     * when it can be replaced.
     */
    public BlockPos m_8083_() { return hit.m_82425_().m_121945_(hit.m_82434_()); } // getClickedPos
    public Direction m_8125_() { return Direction.m_122364_(player.m_146908_()); } // getHorizontalDirection
}
