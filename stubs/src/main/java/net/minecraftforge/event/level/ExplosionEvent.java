// Stand-in for Forge's ExplosionEvent: Detonate carries the blocks and entities an explosion will hit (lists may be trimmed).
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level level;

    public ExplosionEvent(Level level) { this.level = level; }

    public Level getLevel() { return level; }

    /**
     * Holds the lists it was given and no Explosion object, which Forge's Detonate has.
     */
    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> blocks;
        private final List<Entity> entities;

        public Detonate(Level level, List<BlockPos> blocks, List<Entity> entities) {
            super(level);
            this.blocks = blocks;
            this.entities = entities;
        }

        public List<BlockPos> getAffectedBlocks() { return blocks; }
        public List<Entity> getAffectedEntities() { return entities; }
    }
}
