package com.welvevo.menu;

import com.welvevo.block.ProtectionCoreBlock;
import com.welvevo.core.ProtectionCore;
import com.welvevo.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu backing the Protection Core screen. It holds the core's position and, on the client,
 * an optional snapshot of the core; its only slots are the player's inventory and hotbar.
 */
public class ProtectionMenu extends AbstractContainerMenu {

    /**
     * Menu slots 0–26 are the main inventory and 27–35 are the hotbar, in the order they are
     * added.
     */
    public final BlockPos pos;
    /** core snapshot sent when the screen opens; may be null */
    public ProtectionCore core;

    public static final int INV_Y = 134;
    public static final int HOTBAR_Y = 192;

    public ProtectionMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenus.PROTECTION.get(), id);
        this.pos = pos;

        // player inventory and hotbar
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Inventory indices 9–35 are the main rows. Example: r = 1, c = 2 gives index 20
                // at x = 44, y = 152.
                this.m_38897_(new Slot(inv, c + r * 9 + 9, 8 + c * 18, INV_Y + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            // Inventory indices 0–8 are the hotbar, drawn below the main rows.
            this.m_38897_(new Slot(inv, c, 8 + c * 18, HOTBAR_Y));
        }
    }

    /** client-side factory: the payload is the position followed by an optional core tag */
    public ProtectionMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Read order must match what the server writes: position first, then the tag, which may be
        // absent and leaves core null.
        this(id, inv, buf.m_130135_());
        CompoundTag tag = buf.m_130260_();
        if (tag != null) this.core = ProtectionCore.load(tag);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returning the empty stack for every index makes quick-move do nothing on all 36 slots.
        return ItemStack.f_41583_; // no shift-click item movement
    }

    @Override
    public boolean m_6875_(Player player) {
        // also require the core block to still be there
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64
            && player.m_9236_().m_8055_(pos).m_60734_() instanceof ProtectionCoreBlock;
    }
}
