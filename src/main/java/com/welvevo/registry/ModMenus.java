/*
 * Registers a single menu type named "protection". It is built through IForgeMenuType, so the
 * client creates its ProtectionMenu from extra data the server sends when the menu opens.
 */
package com.welvevo.registry;

import com.welvevo.menu.ProtectionMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "welvevo");

    /**
     * ProtectionMenu::new has to match the factory shape that IForgeMenuType.create expects: a
     * window id, the player inventory and a byte buffer.
     */
    public static final RegistryObject<MenuType<ProtectionMenu>> PROTECTION =
            MENUS.register("protection", () -> IForgeMenuType.create(ProtectionMenu::new));

    private ModMenus() {}
}
