/*
 * Wires up the mod when Forge builds this class: registries on the mod event bus, two common-type
 * configs, networking, and the protection handler on Forge's game-wide event bus.
 */
package com.welvevo;

import com.welvevo.events.ProtectionEvents;
import com.welvevo.net.ModNetwork;
import com.welvevo.registry.ModBlocks;
import com.welvevo.registry.ModItems;
import com.welvevo.registry.ModMenus;
import com.welvevo.registry.ModTabs;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Punto de entrada del mod: registros, configs, red y eventos. */
@Mod("welvevo")
public class ProtectorMod {

    public ProtectorMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModTabs.TABS.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Both configs are COMMON, so this one gets its own file name; otherwise Forge's default
        // name, built from mod id and type, would clash with the file for Config.SPEC.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LevelsConfig.SPEC, "welvevo-levels.toml");

        ModNetwork.init();
        MinecraftForge.EVENT_BUS.register(new ProtectionEvents());
    }
}
