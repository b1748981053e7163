// Stand-in for Minecraft's DamageSource: its type, its tags and the attacker.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Set<TagKey<DamageType>> tags;
    private final Entity attacker;

    public DamageSource(DamageType type, Set<TagKey<DamageType>> tags, Entity attacker) {
        this.type = type;
        this.tags = tags;
        this.attacker = attacker;
    }

    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); } // is
    public Entity m_7639_() { return attacker; } // getEntity
    public String m_19385_() { return type.msgId(); } // getMsgId
}
