// Stand-in for Minecraft's ResourceKey: only what the welvevo mod calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private final ResourceLocation registry, location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    /**
     * Makes a new key per call; Minecraft interns keys, so equal keys are the same instance there.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) { // create
        return new ResourceKey<>(registry.location, id);
    }
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation id) { return new ResourceKey<>(ROOT, id); } // createRegistryKey

    public ResourceLocation m_135782_() { return location; } // location

    @Override public boolean equals(Object o) { return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location); }
    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
