// Stand-in for Forge's PlayerInteractEvent: right/left clicks on blocks and right clicks on entities.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    private final Direction face;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        super(player);
        this.pos = pos;
        this.face = face;
    }

    public BlockPos getPos() { return pos; }
    public Direction getFace() { return face; }
    public Level getLevel() { return getEntity().m_9236_(); }
    /**
     * This is always the main-hand item, because the hand argument is dropped; Forge returns the
     * item in the event's hand.
     */
    public ItemStack getItemStack() { return getEntity().m_21205_(); }

    public static class RightClickBlock extends PlayerInteractEvent {
        private Event.Result useBlock = Event.Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, Direction face) { super(player, hand, pos, face); }

        public Event.Result getUseBlock() { return useBlock; }
        public void setUseBlock(Event.Result result) { useBlock = result; }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target.m_20183_(), null);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }

    public static class EntityInteractSpecific extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target.m_20183_(), null);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
