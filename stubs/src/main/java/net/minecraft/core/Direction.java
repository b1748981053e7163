// Stand-in for Minecraft's Direction: only what the welvevo mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};
    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_122429_() { return x; } // getStepX
    public int m_122430_() { return y; } // getStepY
    public int m_122431_() { return z; } // getStepZ
    public Direction m_122424_() { return values()[ordinal() ^ 1]; } // getOpposite (declared in opposite pairs)
    public static Direction m_122364_(double yRot) { return BY_YAW[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; } // fromYRot
}
