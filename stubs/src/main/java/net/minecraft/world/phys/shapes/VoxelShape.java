// Stand-in for Minecraft's VoxelShape: one box in block units (0..1).
package net.minecraft.world.phys.shapes;

/**
 * Holds a single box, while Minecraft's VoxelShape can join many boxes.
 */
public class VoxelShape {
    public static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);
    public static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
    }

    public boolean isEmpty() { return maxX <= minX || maxY <= minY || maxZ <= minZ; }
}
