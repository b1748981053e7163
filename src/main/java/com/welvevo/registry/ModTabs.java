/*
 * Registers one creative tab, "main", under "welvevo", which lists the mod's three items. The
 * builder gets a literal title, a supplier for the icon stack and a lambda that fills the
 * contents. The items are fetched inside suppliers, so ModItems is only read after item
 * registration.
 */
package com.welvevo.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "welvevo");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("Protector Mod"))
            .m_257737_(() -> new ItemStack(ModItems.PROTECTION_CORE.get()))
            .m_257501_((parameters, output) -> {
                // The items are handed to output in this order: core, golden core, then upgrade.
                output.m_246326_(ModItems.PROTECTION_CORE.get());
                output.m_246326_(ModItems.GOLDEN_PROTECTION_CORE.get());
                output.m_246326_(ModItems.PROTECTION_UPGRADE.get());
            })
            .m_257652_());

    private ModTabs() {}
}
