// Stand-in for Forge's IForgeRegistry: a registry read by id or by value.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    T getValue(ResourceLocation key);

    ResourceLocation getKey(T value);

    Collection<T> getValues();
}
