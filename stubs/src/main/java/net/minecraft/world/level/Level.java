// Stand-in for Minecraft's Level: blocks, block entities and entities by position, game time, sounds (silent).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_; // isClientSide
    private final ResourceKey<Level> dimension;
    protected final MinecraftServer server;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) {
        this.server = server;
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); } // getBlockState

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    /** Sets the block; the old block's onRemove runs; flag 1 notifies neighbours (Forge's NeighborNotifyEvent). */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        Block block = state.m_60734_();
        if (!old.m_60713_(block)) {
            blockEntities.remove(pos);
            if (block instanceof EntityBlock eb) blockEntities.put(pos, eb.m_142194_(pos, state));
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        // Only the Forge event is posted here; neighbouring blocks get no neighborChanged call,
        // unlike Minecraft.
        if ((flags & 1) != 0) MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, state));
        return true;
    }

    /**
     * Always sets air and ignores moving, while Minecraft leaves the block's fluid, such as water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); } // removeBlock

    /**
     * Sounds do nothing in this stub.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound

    public long m_46467_() { return gameTime; } // getGameTime

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension

    public MinecraftServer m_7654_() { return server; } // getServer

    /** True when no solid block's shape meets the box. */
    public boolean m_45756_(Entity entity, AABB box) { // noCollision
        // Checks only block shapes, each a full cube or empty; Minecraft also counts entity
        // collision shapes and the world border.
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = m_8055_(p);
                    VoxelShape v = s.m_60734_().m_5940_(s, this, p, CollisionContext.EMPTY);
                    if (!v.isEmpty() && box.f_82288_ < x + v.maxX && box.f_82291_ > x + v.minX && box.f_82289_ < y + v.maxY
                            && box.f_82292_ > y + v.minY && box.f_82290_ < z + v.maxZ && box.f_82293_ > z + v.minZ) return false;
                }
        return true;
    }

    /** Top non-air block + 1; ground level 64 when the column is empty. */
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        // Ignores the heightmap type and counts any stored block, so an empty column gives 64
        // rather than Minecraft's real surface.
        int top = 63;
        for (BlockPos p : blocks.keySet())
            if (p.m_123341_() == x && p.m_123343_() == z) top = Math.max(top, p.m_123342_());
        return top + 1;
    }

    /** Adds a new entity unless Forge's EntityJoinLevelEvent is cancelled. */
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) { // getEntity
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public void forEachBlock(java.util.function.BiConsumer<BlockPos, BlockState> action) { blocks.forEach(action); }

    public List<Entity> entities() { return entities; }

    public void removeEntity(Entity entity) { entities.remove(entity); }
}
