// Stand-in for Minecraft's LivingEntity: health, damage (through Forge's LivingAttackEvent) and fall damage (LivingFallEvent).
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20;

    protected LivingEntity(Level level) { super(level); }

    public float m_21223_() { return health; } // getHealth

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump boost is not subtracted here, unlike Minecraft; e.g. distance 5.5 and multiplier 1
        // give ceil(2.5) = 3.
        int damage = (int) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }
}
