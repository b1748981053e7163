// Stand-in for Forge's NetworkHooks: opens a menu on the server and, from the extra bytes, its screen on the player's client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        player.containerCounter = player.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(player.containerCounter, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Forge caps the size of this data; this stub does not.
        extraData.accept(buf);
        // Forge also runs initMenu and posts a container-open event; this stub does neither.
        player.f_36096_ = menu;
        Minecraft.runAs(player, () -> openClient(menu.m_6772_(), menu.f_38840_, buf, provider.m_5446_()));
    }

    private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, FriendlyByteBuf buf, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        MenuScreens.openScreen(type, type.create(id, mc.f_91074_.m_150109_(), buf), mc, title);
    }
}
