// Stand-in for Minecraft's Registries: the registry key the welvevo mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = BuiltInRegistries.f_279662_.key; // CREATIVE_MODE_TAB
}
