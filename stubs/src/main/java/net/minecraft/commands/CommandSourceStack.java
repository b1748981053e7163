// Stand-in for Minecraft's CommandSourceStack: who runs a command (here always a player).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;

    public CommandSourceStack(Entity entity) { this.entity = entity; }

    public ServerPlayer m_81375_() throws CommandSyntaxException { // getPlayerOrException
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public Entity m_81373_() { return entity; } // getEntity

    /**
     * Asks the entity and is false without one; Minecraft compares the stack's own stored
     * permission level.
     */
    public boolean m_6761_(int level) { return entity != null && entity.m_20310_(level); } // hasPermission
}
