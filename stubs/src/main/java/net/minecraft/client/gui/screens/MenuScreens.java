// Stand-in for Minecraft's MenuScreens: which screen to build for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<T, U> { U m_96214_(T menu, Inventory inv, Component title); } // create

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_( // register
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    // Host's hook (the client half of Forge's NetworkHooks.openScreen).
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void openScreen(MenuType<M> type, M menu, Minecraft mc, Component title) {
        ScreenConstructor<M, ? extends Screen> factory = (ScreenConstructor<M, ? extends Screen>) SCREENS.get(type);
        mc.f_91074_.f_36096_ = menu;
        // With no factory registered for the type, this throws after the menu is already set;
        // Minecraft logs a warning and changes nothing.
        mc.m_91152_(factory.m_96214_(menu, mc.f_91074_.m_150109_(), title));
    }
}
