// Stand-in for Minecraft's Registry: only what the welvevo mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation m_7981_(T value); // getKey
}
