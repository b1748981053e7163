// Stand-in for Minecraft's SoundEvents: the sounds the mod names (only their type matters).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    /**
     * These are fresh unnamed instances, unlike Minecraft's registered sounds.
     */
    public static final SoundEvent f_11736_ = new SoundEvent(), f_11738_ = new SoundEvent(), f_11887_ = new SoundEvent(),
            f_12018_ = new SoundEvent(), f_12275_ = new SoundEvent(), f_11671_ = new SoundEvent(), f_12408_ = new SoundEvent();
    public static final Holder<SoundEvent> f_12490_ = new Holder<>(new SoundEvent()), f_12210_ = new Holder<>(new SoundEvent()),
            f_12211_ = new Holder<>(new SoundEvent());
}
