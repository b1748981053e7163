// Stand-in for Forge's ForgeRegistry: entries by id in registration order; also serves as Minecraft's Registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * An unknown id gives null from getValue here, unlike Forge, where defaulted registries such as
 * blocks and items give their default entry, air.
 */
public class ForgeRegistry<T> implements IForgeRegistry<T>, Registry<T> {
    static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();

    public final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public ForgeRegistry(String name) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
        BY_KEY.put(key, this);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    @Override public T getValue(ResourceLocation id) { return byId.get(id); }
    @Override public ResourceLocation getKey(T value) { return ids.get(value); }
    @Override public Collection<T> getValues() { return byId.values(); }
    @Override public ResourceLocation m_7981_(T value) { return ids.get(value); } // getKey
}
