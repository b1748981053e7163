// Stand-in for Minecraft's AbstractContainerMenu: the open menu of a player, with its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int f_38840_; // containerId
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots

    protected AbstractContainerMenu(MenuType<?> menuType, int id) {
        this.menuType = menuType;
        this.f_38840_ = id;
    }

    public MenuType<?> m_6772_() { return menuType; } // getType

    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; } // addSlot

    /**
     * Does nothing here; Minecraft sends changed slots to the menu's listeners.
     */
    public void m_38946_() {} // broadcastChanges: slot contents are shared with the inventory here

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public abstract boolean m_6875_(Player player); // stillValid
}
