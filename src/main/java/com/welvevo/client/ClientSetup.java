/*
 * Hooks the protection menu type to a screen factory during client setup, so each time the menu
 * opens, its synced core picks the GUI.
 */
package com.welvevo.client;

import com.welvevo.menu.ProtectionMenu;
import com.welvevo.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "welvevo", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup
{
	private ClientSetup() {}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event)
	{
		// `enqueueWork` defers the registration to the main thread after the setup event.
		event.enqueueWork(() -> MenuScreens.<ProtectionMenu, AbstractContainerScreen<ProtectionMenu>>m_96206_(
			ModMenus.PROTECTION.get(),
			(menu, inv, title) -> createScreen(menu, inv, title)));
	}

	/** Pick the GUI by mode: the Admin screen for gold cores, the normal one otherwise. */
	private static AbstractContainerScreen<ProtectionMenu> createScreen(ProtectionMenu menu, Inventory inv, Component title)
	{
		// A null core (not yet synced) falls back to `ProtectionScreen`. The choice is made once,
		// when the screen opens.
		if (menu.core != null && menu.core.gold) return new AdminScreen(menu, inv, title);
		return new ProtectionScreen(menu, inv, title);
	}
}
