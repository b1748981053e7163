// Stand-in for Minecraft's BlockPos: only what the welvevo mod calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    // packed as 26 bits x (high), 26 bits z, 12 bits y (low), each two's complement
    public long m_121878_() { // asLong
        return ((long) m_123341_() & 0x3FFFFFF) << 38 | ((long) m_123343_() & 0x3FFFFFF) << 12 | (m_123342_() & 0xFFFL);
    }
    public static BlockPos m_122022_(long p) { return new BlockPos((int) (p >> 38), (int) (p << 52 >> 52), (int) (p << 26 >> 38)); } // of

    public BlockPos m_7949_() { return this; } // immutable
    public BlockPos m_121945_(Direction d) { // relative
        return new BlockPos(m_123341_() + d.m_122429_(), m_123342_() + d.m_122430_(), m_123343_() + d.m_122431_());
    }
    public BlockPos m_7494_() { return m_121945_(Direction.UP); } // above
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); } // below

    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); } // containing
    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override public String toString() { return m_123341_() + " " + m_123342_() + " " + m_123343_(); }
}
