/*
 * Draws the protection block's container screen and sends every owner action to the server as an
 * ActionPacket built from the menu's position. The top of the main panel holds the invite box and
 * navigation buttons, and the middle shows the upgrade cost items with how many the player
 * carries. A panel to the left lists the owner, members and pending invites, plus a requirements
 * block. The click handler repeats the left panel's row layout so that a click maps to the same
 * name that was drawn there. Ownership checks on the client only decide what is shown and sent.
 */
package com.welvevo.client;

import com.welvevo.LevelsConfig;
import com.welvevo.core.Protection;
import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ActionPacket;
import com.welvevo.net.ModNetwork;
import com.welvevo.net.ProtectionActions;
import com.welvevo.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The Protection GUI. The owner adds members by typing a name; clicking a name kicks it.
 * Buttons open the global/member settings screens and upgrade/area actions.
 */
public class ProtectionScreen extends AbstractContainerScreen<ProtectionMenu> {

    /**
     * May be null; each caller here checks for null before reading fields.
     */
    private ProtectionCore core() { return f_97732_.core; }

    /**
     * True for the owner, any co-owner, or a player passing m_20310_ at Protection.OP_LEVEL; this
     * gates kicking and removing invites.
     */
    private boolean isOwner() {
        ProtectionCore c = core();
        return c != null && f_96541_ != null && f_96541_.f_91074_ != null
                && (c.owner.equals(f_96541_.f_91074_.m_20148_())
                     || c.isCoOwner(f_96541_.f_91074_.m_20148_()) || f_96541_.f_91074_.m_20310_(Protection.OP_LEVEL));
    }

    /**
     * Like isOwner but without co-owners; only these players see and can use the star column to
     * promote or demote.
     */
    private boolean isRealOwner() {
        ProtectionCore c = core();
        return c != null && f_96541_ != null && f_96541_.f_91074_ != null
                && (c.owner.equals(f_96541_.f_91074_.m_20148_()) || f_96541_.f_91074_.m_20310_(Protection.OP_LEVEL));
    }

    // ---- layout constants ----
    private static final int LEFT_W = 100;

    private EditBox nameBox;

    public ProtectionScreen(ProtectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Fixed 176×216 layout that the background, slot frames and left panel offsets are all
        // measured from.
        this.f_97726_ = 176;
        this.f_97727_ = 216;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = f_97735_, y = f_97736_;
        nameBox = new EditBox(f_96547_, x + 8, y + 30, 118, 14, Component.m_237113_("Nombre"));
        nameBox.m_94199_(16);
        nameBox.m_257771_(Component.m_237113_("Nombre"));
        m_142416_(nameBox);
        // Trims the typed name, ignores it if blank, otherwise sends INVITE with the name and
        // clears the box; the Enter key handler below does the same.
        m_142416_(new FlatButton(x + 130, y + 30, 38, 14, () -> Component.m_237113_("✔"), GuiStyle.BTN_OK, () -> {
            String n = nameBox.m_94155_().trim();
            if (!n.isEmpty()) {
                ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.INVITE, n));
                nameBox.m_94144_("");
            }
        }));

        // These open sibling screens, passing this screen as parent and the same menu so they act
        // on the same block position.
        m_142416_(new FlatButton(x + 8, y + 58, 78, 18, () -> Component.m_237113_("Aj. globales"), GuiStyle.BTN_NAVY,
                () -> f_96541_.m_91152_(new FlagsScreen(this, f_97732_))));
        m_142416_(new FlatButton(x + 90, y + 58, 78, 18, () -> Component.m_237113_("Aj. miembros"), GuiStyle.BTN_NAVY,
                () -> f_96541_.m_91152_(new MemberSettingsScreen(this, f_97732_))));

        m_142416_(new FlatButton(x + 63, y + 94, 50, 20, () -> Component.m_237113_("Mejorar"), GuiStyle.BTN_NAVY,
                () -> send(ActionPacket.UPGRADE)));
        m_142416_(new FlatButton(x + 118, y + 94, 50, 20, () -> Component.m_237113_("Área"), GuiStyle.BTN_NAVY,
                () -> send(ActionPacket.VISUALIZE)));
    }

    /**
     * Actions that need no name send an empty string as the third field.
     */
    private void send(int action) {
        ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, action, ""));
    }

    private static Component toggleLabel(String key, boolean on) {
        return Component.m_237113_(key + ": ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(on ? "ON" : "OFF").m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // Backdrop first so super draws the panels and slots over it; m_280072_ runs last, on top
        // of everything.
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partial);
        m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        /* labels are drawn together with the background */
    }

    /** A metallic framed panel. */
    private void panel(GuiGraphics g, int x0, int y0, int x1, int y1) {
        GuiStyle.metalFrame(g, x0, y0, x1, y1);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        int x = f_97735_, y = f_97736_;

        // ===== Main panel =====
        panel(g, x - 4, y - 4, x + f_97726_ + 4, y + f_97727_ + 4);

        // Title
        GuiStyle.title(g, f_96547_,
                Component.m_237113_("Protection").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                x + f_97726_ / 2, y + 5, GuiStyle.CYAN_LINE);

        // Small caption above the name box
        g.m_280056_(f_96547_, "Invitar Jugadores", x + 8, y + 19, 0xFFFFB020, true);
        // Separates the invite and settings area from the upgrade row that starts at y + 92.
        GuiStyle.divider(g, x, x + f_97726_, y + 86);

        // ===== Upgrade row: compact slots + counts =====
        ProtectionCore c = core();
        // With no core, level 1 is assumed so the cost lookup below still gets a valid level.
        int lvl = (c == null) ? 1 : c.level;
        GuiStyle.inset(g, x + 8, y + 92, x + 56, y + 116);
        // Below the maximum, shows the upgrade item and the material for the current level's cost,
        // each overlaid with the total the player carries rather than the amount required.
        if (lvl < ProtectionCore.MAX_LEVEL) {
            LevelsConfig.Cost cost = ProtectionActions.cost(lvl);
            ItemStack up = new ItemStack(ModItems.PROTECTION_UPGRADE.get());
            ItemStack mat = new ItemStack(cost.item());
            g.m_280480_(up, x + 10, y + 96);
            g.m_280302_(f_96547_, up, x + 10, y + 96, String.valueOf(count(up.m_41720_())));
            g.m_280480_(mat, x + 32, y + 96);
            g.m_280302_(f_96547_, mat, x + 32, y + 96, String.valueOf(count(mat.m_41720_())));
        } else {
            g.m_280653_(f_96547_, Component.m_237113_("MAX"), x + 32, y + 100, 0xFF55FF55);
        }

        // ===== Inventory label + level row =====
        int size = (c == null) ? 0 : c.size();
        g.m_280614_(f_96547_, Component.m_237113_("Inventory").m_130940_(ChatFormatting.AQUA),
                x + 8, y + 122, 0xFFFFFFFF, true);
        String info = "Nivel " + lvl + "  " + size + "x" + size;
        // Right-aligns the text: its width is measured and subtracted from the panel's right edge
        // minus an 8px margin.
        g.m_280056_(f_96547_, info, x + f_97726_ - 8 - f_96547_.m_92895_(info), y + 122, 0xFFAAAAAA, true);

        // Inventory slot frames
        for (int r = 0; r < 3; r++)
            for (int col = 0; col < 9; col++) slotBg(g, x + 8 + col * 18, y + ProtectionMenu.INV_Y + r * 18);
        // Three 9-wide rows at 18px pitch, then the hotbar row, at the y offsets ProtectionMenu
        // uses for its slots.
        for (int col = 0; col < 9; col++) slotBg(g, x + 8 + col * 18, y + ProtectionMenu.HOTBAR_Y);

        // ===== Players panel (left) =====
        renderLeftPanel(g, mouseX, mouseY);
    }

    private void slotBg(GuiGraphics g, int sx, int sy) {
        // Expands the 16px slot by 1px on each side, so adjacent frames tile at the 18px pitch.
        GuiStyle.inset(g, sx - 1, sy - 1, sx + 17, sy + 17);
    }

    // =====================================================================
    //  Players panel (left of the main screen)
    // =====================================================================

    private void renderLeftPanel(GuiGraphics g, int mouseX, int mouseY) {
        // The left panel sits just left of the main panel.
        int x0 = f_97735_ - LEFT_W - 8, y0 = f_97736_ - 4;
        // The panel spans f_97735_ - 108 to f_97735_ - 8, exactly LEFT_W wide, with an 8px gap
        // before the main panel.
        int x1 = f_97735_ - 8, y1 = f_97736_ + 172;
        panel(g, x0, y0, x1, y1);

        g.m_280056_(f_96547_, "Jugadores", x0 + 8, y0 + 8, 0xFFFFB020, true);

        ProtectionCore c = core();
        int rowY = y0 + 22;
        if (c != null) {
            g.m_280056_(f_96547_, "\u2605 ", x0 + 8, rowY, 0xFFFFD700, true);
            g.m_280056_(f_96547_, c.ownerName, x0 + 20, rowY, 0xFFFFFFFF, true);
            rowY += 12;
            // Iterates a copy so the map can change while drawing. Rows start at y0 + 34 after the
            // owner row and advance 12px; after the row at y0 + 82 rowY becomes 94 > 84, so at
            // most five members are drawn.
            for (Map.Entry<UUID, String> e : new ArrayList<>(c.members.entrySet())) {
                // Only an owner gets hover feedback. The name turns red only past x0 + 19,
                // matching the click handler, where the star column left of that toggles co-owner
                // instead of kicking.
                boolean hover = isOwner() && mouseX >= x0 + 8 && mouseX <= x1 - 8 && mouseY >= rowY - 1 && mouseY < rowY + 10;
                boolean star = c.isCoOwner(e.getKey());
                // Gold star = current co-owner. Clickable star (grey) only for the real owner to promote/demote.
                if (star) g.m_280056_(f_96547_, "\u2605", x0 + 8, rowY, 0xFFFFD700, true);
                else if (isRealOwner()) g.m_280056_(f_96547_, "\u2606", x0 + 8, rowY, 0xFF666666, true);
                g.m_280056_(f_96547_, e.getValue(), x0 + 20, rowY, hover && mouseX >= x0 + 19 ? 0xFFFF5555 : 0xFFDDDDDD, true);
                rowY += 12;
                if (rowY > y0 + 84) break;
            }
            // Pending invites, marked "?"; the owner can click one to remove it.
            for (String pending : new ArrayList<>(c.invited.values())) {
                // Checked before drawing, so pending invites fill whatever visible rows members
                // leave, within the same cutoff.
                if (rowY > y0 + 84) break;
                boolean hover = isOwner() && mouseX >= x0 + 8 && mouseX <= x1 - 8 && mouseY >= rowY - 1 && mouseY < rowY + 10;
                g.m_280614_(f_96547_, Component.m_237113_(pending).m_130940_(ChatFormatting.ITALIC),
                        x0 + 20, rowY, hover ? 0xFFFF5555 : 0xFF808080, true);
                g.m_280056_(f_96547_, "?", x0 + 8, rowY, 0xFF808080, true);
                rowY += 12;
            }
        }

        // ---- Requirements block (always visible at the bottom) ----
        GuiStyle.divider(g, x0 + 5, x1 - 5, y0 + 92);
        int ry = y0 + 100;
        g.m_280056_(f_96547_, "Requisitos:", x0 + 8, ry, 0xFFFFD84A, true);
        ry += 14;
        // Once the level reaches MAX_LEVEL, a single completion line replaces the cost lines.
        if (c != null && c.level >= ProtectionCore.MAX_LEVEL) {
            g.m_280056_(f_96547_, "\u2713 Máximo Nivel", x0 + 8, ry, 0xFF55FF55, true);
        } else {
            // Compares what the player carries with the needed amounts. The upgrade item line is
            // skipped when upgradeItems() is 0, and its returned y positions the material line
            // below it. With the panel 100px wide, maxW is 84.
            LevelsConfig.Cost cost = ProtectionActions.cost(c == null ? 1 : c.level);
            int needUp = LevelsConfig.upgradeItems();
            int upgrades = count(ModItems.PROTECTION_UPGRADE.get());
            int mat = count(cost.item());
            int maxW = (x1 - 8) - (x0 + 8);
            if (needUp > 0) ry = requirement(g, x0 + 8, ry, maxW, upgrades >= needUp, needUp + "x Mejora");
            requirement(g, x0 + 8, ry, maxW, mat >= cost.count(), cost.count() + "x " + cost.name().getString());
        }
    }

    /** Draws one wrapped requirement line; returns the next y. */
    private int requirement(GuiGraphics g, int x, int y, int maxW, boolean ok, String text) {
        // The indent is measured from "[X] " for both markers, so the text column stays fixed
        // whichever marker is drawn.
        g.m_280056_(f_96547_, ok ? "[\u2713] " : "[X] ", x, y, ok ? 0xFF55FF55 : 0xFFFF5555, true);
        int tx = x + f_96547_.m_92895_("[X] ");
        for (FormattedCharSequence line :
                f_96547_.m_92923_(Component.m_237113_(text), Math.max(20, maxW - (tx - x)))) {
            g.m_280649_(f_96547_, line, tx, y, 0xFFCCCCCC, true);
            y += 10;
        }
        return y + 2;
    }

    private int count(Item item) {
        int n = 0;
        if (f_96541_ == null || f_96541_.f_91074_ == null) return 0;
        // Sums stack sizes across every inventory stack matching the item, so amounts split over
        // several stacks add up.
        for (ItemStack s : f_96541_.f_91074_.m_150109_().f_35974_) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Names in the left panel: the star column toggles co-owner (members only), the name kicks / removes.
        ProtectionCore c = core();
        // Only left clicks from an owner are examined; everything else goes to the default
        // handling.
        if (c != null && isOwner() && button == 0) {
            int x0 = f_97735_ - LEFT_W - 8, x1 = f_97735_ - 8;
            // Rebuilds the render layout: y0 is f_97736_ - 4, names start 22px down, and one 12px
            // owner row is skipped, so the first hit-tested row matches the first member row
            // drawn.
            int rowY = f_97736_ - 4 + 22 + 12; // skip owner row
            List<String> names = new ArrayList<>(c.members.values());
            int memberCount = names.size();
            // Members come first and invites after, in the same order the panel draws them;
            // memberCount marks where pending names begin.
            names.addAll(c.invited.values()); // pending after members
            int idx = 0;
            for (String n : names) {
                // Same cutoff as drawing: rows at y0 + 34 up to y0 + 82 are tested, so a click
                // below the list never hits a hidden name.
                if (rowY > f_97736_ - 4 + 84) break; // rows past the visible list are not drawn
                if (mx >= x0 + 8 && mx <= x1 - 8 && my >= rowY - 1 && my < rowY + 10) {
                    // The star column only applies to members. A co-owner clicking it sends
                    // nothing but still consumes the click. A click anywhere on a pending row
                    // sends REMOVE_MEMBER with that pending name.
                    if (idx < memberCount && mx < x0 + 19) {
                        if (isRealOwner())
                            ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.TOGGLE_CO_OWNER, n));
                    } else {
                        ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.REMOVE_MEMBER, n));
                    }
                    return true;
                }
                rowY += 12;
                idx++;
            }
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key 256 closes the screen even while the name box has focus.
        if (key == 256) { m_7379_(); return true; }
        if (nameBox != null && nameBox.m_93696_()) {
            // Keys 257 and 335 submit the typed name exactly as the ✔ button does, and are
            // consumed even when the box is blank.
            if (key == 257 || key == 335) {
                String n = nameBox.m_94155_().trim();
                if (!n.isEmpty()) {
                    ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.INVITE, n));
                    nameBox.m_94144_("");
                }
                return true;
            }
            // Absorb every other key while typing so hotkeys don't fire through the screen.
            nameBox.m_7933_(key, scan, mods);
            return true;
        }
        // Only reached when the name box is absent or unfocused.
        return super.m_7933_(key, scan, mods);
    }
}
