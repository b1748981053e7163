// Stand-in for Minecraft's BlockHitResult: a click on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction direction;

    /**
     * The inside flag is ignored here.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.pos = pos;
        this.direction = direction;
    }

    public BlockPos m_82425_() { return pos; } // getBlockPos
    public Direction m_82434_() { return direction; } // getDirection
}
