// Stand-in for Forge's EntityMobGriefingEvent: may this mob change blocks? (result DENY says no)
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityMobGriefingEvent extends EntityEvent { public EntityMobGriefingEvent(Entity entity) { super(entity); } }
