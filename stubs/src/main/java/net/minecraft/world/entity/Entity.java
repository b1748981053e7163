// Stand-in for Minecraft's Entity: id, UUID, level, position, rotation and the tick fields the mod touches.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public int f_19797_; // tickCount
    public boolean f_19864_; // hurtMarked
    public float f_19789_; // fallDistance

    protected Entity(Level level) { this.level = level; }

    public int m_19879_() { return id; } // getId
    public UUID m_20148_() { return uuid; } // getUUID
    public Level m_9236_() { return level; } // level
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition
    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position
    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float rot) { yRot = rot; } // setYRot
    public void m_146926_(float rot) { xRot = rot; } // setXRot
    public void m_20256_(Vec3 motion) { deltaMovement = motion; } // setDeltaMovement

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Every entity has a 0.6 by 1.8 box here, while Minecraft sizes it by entity type and pose.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); } // getBoundingBox

    public double m_20275_(double px, double py, double pz) { // distanceToSqr
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public boolean m_20310_(int level) { return false; } // hasPermissions

    public void m_213846_(Component message) {} // sendSystemMessage

    public void m_146870_() { level.removeEntity(this); } // discard

    /**
     * Only counts ticks; Minecraft's tick also moves the entity and runs its other per-tick
     * updates.
     */
    public void m_8119_() { f_19797_++; } // tick
}
