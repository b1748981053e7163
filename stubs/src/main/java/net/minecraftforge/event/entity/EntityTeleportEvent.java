// Stand-in for Forge's EntityTeleportEvent: only the ender pearl teleport.
package net.minecraftforge.event.entity;

import net.minecraft.server.level.ServerPlayer;

public class EntityTeleportEvent extends EntityEvent {
    /**
     * The targets are final here, while Forge's event has setters that change where the entity
     * lands.
     */
    private final double targetX, targetY, targetZ;

    public EntityTeleportEvent(ServerPlayer entity, double x, double y, double z) {
        super(entity);
        targetX = x;
        targetY = y;
        targetZ = z;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    public static class EnderPearl extends EntityTeleportEvent {
        public EnderPearl(ServerPlayer player, double x, double y, double z) { super(player, x, y, z); }

        public ServerPlayer getPlayer() { return (ServerPlayer) getEntity(); }
    }
}
