// Stand-in for Minecraft's WanderingTrader: a trading mob.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WanderingTrader extends Mob { public WanderingTrader(Level level) { super(level); } }
