/*
 * Admin screen for a gold protection core, built on the menu's synced core in `f_97732_.core`,
 * which may be null before the first sync. The three-digit size field and its two triggers (the ✔
 * button and the keys in `m_7933_`) both go through `apply`, which sends a SET_SIZE packet to the
 * server. The other buttons open `FlagsScreen` on the same menu or send a VISUALIZE packet.
 * `m_7286_` draws the gold frame, the title, the core name, the current area and the slot wells
 * for the player inventory.
 */
package com.welvevo.client;

import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ActionPacket;
import com.welvevo.net.ModNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** GUI del Admin Protector (solo modo admin): gestión de flags + configuración del tamaño. */
public class AdminScreen extends AbstractContainerScreen<ProtectionMenu>
{
	private EditBox sizeBox;

	public AdminScreen(ProtectionMenu menu, Inventory inv, Component title)
	{
		super(menu, inv, title);
		// Panel width and height; the 216 height leaves room below the controls for the inventory
		// rows at `INV_Y` and `HOTBAR_Y`.
		f_97726_ = 176;
		f_97727_ = 216;
	}

	@Override
	protected void m_7856_()
	{
		super.m_7856_();
		// Every widget and drawing is placed relative to this top-left panel origin.
		int x = f_97735_, y = f_97736_;
		ProtectionCore c = f_97732_.core;

		// Digits only; the current size is shown as a hint.
		sizeBox = new EditBox(f_96547_, x + 86, y + 34, 78, 18, Component.m_237113_("Tamaño"));
		// At most three characters, and the filter allows only digits, so the largest value that
		// can be typed is 999. The empty string also matches, so the field can be cleared.
		sizeBox.m_94199_(3);
		sizeBox.m_94153_(s -> s.matches("\\d*"));
		// The hint shows the synced size, or `DEFAULT_ADMIN_SIZE` while the core is still null.
		sizeBox.m_257771_(Component.m_237113_(String.valueOf(c != null ? c.size() : ProtectionCore.DEFAULT_ADMIN_SIZE)));
		m_142416_(sizeBox);

		// This screen is passed as the parent, so backing out of the flag grid returns here. Both
		// screens share one menu, so a later sync shows up in both.
		m_142416_(new FlatButton(x + 12, y + 60, 152, 20,
			() -> Component.m_237113_("⚑ Configurar Flags"), GuiStyle.BTN_GREY,
			() -> f_96541_.m_91152_(new FlagsScreen(this, f_97732_))));
		m_142416_(new FlatButton(x + 12, y + 85, 74, 20,
			() -> Component.m_237113_("✔ Aplicar"), GuiStyle.BTN_OK, this::apply));
		// VISUALIZE needs only the position, so its payload is the empty string.
		m_142416_(new FlatButton(x + 90, y + 85, 74, 20,
			() -> Component.m_237113_("◉ Ver Zona"), GuiStyle.BTN_GREY,
			() -> ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.VISUALIZE, ""))));
	}

	/**
	 * A typed "12" is trimmed and sent unparsed as the SET_SIZE payload. A blank field sends
	 * nothing. The "Área actual" line changes only once a sync replaces `menu.core`.
	 */
	private void apply()
	{
		String v = sizeBox.m_94155_().trim();
		if (v.isEmpty()) return;
		ModNetwork.CHANNEL.sendToServer(new ActionPacket(f_97732_.pos, ActionPacket.SET_SIZE, v));
		// Clearing the field brings the hint back.
		sizeBox.m_94144_("");
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial)
	{
		// Draw order is background, then `super` with the widgets and slots, then `m_280072_`
		// last, so its output sits above everything else.
		m_280273_(g);
		super.m_88315_(g, mouseX, mouseY, partial);
		m_280072_(g, mouseX, mouseY);
	}

	/**
	 * Left empty; all the text on this screen is drawn in `m_7286_`.
	 */
	@Override
	protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}

	@Override
	protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY)
	{
		int x = f_97735_, y = f_97736_;

		// The frame extends 4 px past the panel on each side and uses the gold palette.
		GuiStyle.frame(g, x - 4, y - 4, x + f_97726_ + 4, y + f_97727_ + 4, true);

		// gold/red title
		GuiStyle.headerShade(g, x, y, x + f_97726_, y + 27);
		GuiStyle.title(g, f_96547_,
			Component.m_237113_("Admin Protector").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
			x + f_97726_ / 2, y + 5, GuiStyle.GOLD_LINE);
		ProtectionCore c = f_97732_.core;
		if (c != null)
			g.m_280653_(f_96547_,
				Component.m_237113_(c.displayName()).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
				x + f_97726_ / 2, y + 16, 0xFFFFFFFF);
		GuiStyle.divider(g, x, x + f_97726_, y + 27, GuiStyle.GOLD_LINE);

		// size row
		g.m_280056_(f_96547_, "Tamaño:", x + 12, y + 39, 0xFFE6ECF4, true);

		// For example, a size of 16 reads "Área actual: 16x16".
		if (c != null)
			g.m_280653_(f_96547_,
				Component.m_237113_("Área actual: " + c.size() + "x" + c.size()),
				x + f_97726_ / 2, y + 113, 0xFFB8C4D4);

		// inventory slots
		GuiStyle.divider(g, x, x + f_97726_, y + 125, GuiStyle.GOLD_LINE);
		// Three rows of nine wells at an 18 px pitch; column 8 sits at x + 8 + 144.
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				slotBg(g, x + 8 + col * 18, y + ProtectionMenu.INV_Y + row * 18);
		for (int col = 0; col < 9; col++)
			slotBg(g, x + 8 + col * 18, y + ProtectionMenu.HOTBAR_Y);
	}

	private void slotBg(GuiGraphics g, int sx, int sy)
	{
		// Grows the 16×16 slot by one pixel on each side into an 18×18 well.
		GuiStyle.inset(g, sx - 1, sy - 1, sx + 17, sy + 17);
	}

	@Override
	public boolean m_7933_(int key, int scan, int mods)
	{
		if (key == 256) { m_7379_(); return true; }
		// While the field has focus, every key is consumed here and never reaches `super`.
		if (sizeBox != null && sizeBox.m_93696_())
		{
			if (key == 257 || key == 335) { apply(); return true; }
			sizeBox.m_7933_(key, scan, mods);
			return true;
		}
		return super.m_7933_(key, scan, mods);
	}
}
