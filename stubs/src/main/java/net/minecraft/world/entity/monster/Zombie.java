// Stand-in for Minecraft's Zombie: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob implements Enemy { public Zombie(Level level) { super(level); } }
