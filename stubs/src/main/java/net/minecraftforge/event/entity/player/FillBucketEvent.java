// Stand-in for Forge's FillBucketEvent: a player uses a bucket on a block (cancel to stop it).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class FillBucketEvent extends PlayerEvent {
    private final Level level;
    private final HitResult target;

    public FillBucketEvent(Player player, ItemStack current, Level level, HitResult target) {
        super(player);
        this.level = level;
        this.target = target;
    }

    public Level getLevel() { return level; }
    public HitResult getTarget() { return target; }
}
