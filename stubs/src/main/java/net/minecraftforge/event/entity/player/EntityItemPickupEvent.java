// Stand-in for Forge's EntityItemPickupEvent: a player is about to pick up an item (cancel to leave it).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class EntityItemPickupEvent extends PlayerEvent {
    public EntityItemPickupEvent(Player player, ItemEntity item) { super(player); }
}
