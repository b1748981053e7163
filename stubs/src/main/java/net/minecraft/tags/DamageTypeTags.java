// Stand-in for Minecraft's DamageTypeTags: the fire tag the mod checks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = new TagKey<>(new ResourceLocation("is_fire")); // IS_FIRE
}
