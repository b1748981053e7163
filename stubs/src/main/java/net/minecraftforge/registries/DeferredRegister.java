// Stand-in for Forge's DeferredRegister: entries are created when the registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Unlike Forge, whose register throws, this stub accepts a name added after the RegisterEvent,
 * which then never gets a value, and a repeated one, which fails only at that event.
 */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>((ForgeRegistry<T>) registry, modid);
    }

    @SuppressWarnings("unchecked")
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>((ForgeRegistry<T>) ForgeRegistry.BY_KEY.get(key), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(ro, sup);
        return ro;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public void onRegister(RegisterEvent event) {
        if (event.registry != registry) return;
        entries.forEach((ro, sup) -> ((RegistryObject<T>) ro).value = registry.register(ro.id, sup.get()));
    }
}
