package com.welvevo.client;

import com.welvevo.core.Flag;
import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ActionPacket;
import com.welvevo.net.ModNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Shared layout for the "flags" screens: title/subtitle, one toggle button per {@link Flag},
 *  and a back button. Subclasses decide which flags can be toggled and what each one does. */
public abstract class FlagGridScreen extends Screen
{
	private static final int BW         = 160;  // button width
	private static final int BH         = 18;   // button height
	private static final int GAP        = 3;    // vertical gap between rows
	private static final int COL_GAP    = 6;    // gap between the two columns
	private static final int HEADER_H   = 32;   // title + subtitle band

	protected final Screen parent;
	protected final ProtectionMenu menu;

	private final Component subtitle;
	private int px0, py0, px1, py1, headerBottom;

	protected FlagGridScreen(Component title, Component subtitle, Screen parent, ProtectionMenu menu)
	{
		super(title);
		this.subtitle = subtitle;
		this.parent = parent;
		this.menu = menu;
	}

	/** Is this flag currently enabled, as this screen means it? */
	protected abstract boolean isOn(ProtectionCore core, Flag flag);

	/** Is this flag shown but not editable (greyed out, click does nothing)? */
	protected abstract boolean isLocked(Flag flag);

	/** Extra text appended to the flag label, e.g. {@code " (bloqueado)"}. */
	protected abstract String suffix(Flag flag);

	/** Packet action to send when this screen toggles a flag. */
	protected abstract int toggleAction();

	private boolean on(Flag f)
	{
		ProtectionCore core = menu.core;
		// Before the first sync core is null, so every flag reads OFF.
		return core != null && isOn(core, f);
	}

	@Override
	protected void m_7856_()
	{
		// The panel is sized by the number of flags plus the back button, in two columns.
		int n    = Flag.values().length;
		// One extra slot for the back button, rounded up to whole rows. With 9 flags that is
		// (9+2)/2 = 5 rows, and the back button lands in row 5, right column.
		int rows = (n + 2) / 2;
		// The last row has no trailing gap, so 5 rows give 5*21-3 = 102.
		int gridH = rows * (BH + GAP) - GAP;
		int totalH = HEADER_H + GAP * 2 + gridH + 8;   // header + pad + grid + bottom margin
		// Centred vertically, but never above y=2 when the screen is shorter than the panel.
		py0 = Math.max(2, (f_96544_ - totalH) / 2);
		py1 = py0 + totalH;
		// Panel width is 2*160 + 6 + 18 = 344, from width/2-172 to width/2+172.
		px0 = f_96543_ / 2 - BW - COL_GAP / 2 - 9;   // outer buttons sit a touch inside the edges
		px1 = f_96543_ / 2 + BW + COL_GAP / 2 + 9;
		headerBottom = py0 + HEADER_H;

		int startY = headerBottom + GAP * 2;

		for (Flag f : Flag.values())
		{
			// Grid position follows the ordinal, so reordering Flag moves the buttons. The packet
			// carries the same ordinal as decimal text.
			int i = f.ordinal(), col = i % 2, row = i / 2;
			// Label and colour are suppliers, read again on every draw, so they follow menu.core
			// after a sync without rebuilding the buttons.
			FlatButton b = new FlatButton(colX(col), startY + row * (BH + GAP), BW, BH,
				() -> label(f),
				() -> on(f) ? GuiStyle.BTN_GREEN : GuiStyle.BTN_RED,
				() -> ModNetwork.CHANNEL.sendToServer(new ActionPacket(menu.pos, toggleAction(), Integer.toString(f.ordinal()))));
			// Locked flags get an inactive button: the click does nothing and it draws dimmed.
			b.f_93623_ = !isLocked(f);
			m_142416_(b);
		}

		// Back button takes the next free grid slot.
		m_142416_(new FlatButton(colX(n % 2), startY + n / 2 * (BH + GAP), BW, BH,
			() -> Component.m_237113_("« Volver"), GuiStyle.BTN_BLUE, this::m_7379_));
	}

	/** Left/right column anchor: each column is {@code BW} wide, centred on its side of the screen's middle. */
	private int colX(int col)
	{
		// On a 400-wide screen the left column spans 37..197 and the right starts at 203, leaving
		// a 6px gap.
		return col == 0 ? f_96543_ / 2 - COL_GAP / 2 - BW : f_96543_ / 2 + COL_GAP / 2;
	}

	private Component label(Flag f)
	{
		boolean on = on(f);
		return Component.m_237113_(f.playerFlag ? "◆ " : "✦ ").m_130940_(ChatFormatting.GOLD)
			.m_7220_(Component.m_237113_(f.label + suffix(f) + ": ").m_130940_(ChatFormatting.WHITE))
			.m_7220_(Component.m_237113_(on ? "ON" : "OFF")
				.m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED));
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial)
	{
		m_280273_(g);

		// Small framed panel around the whole list.
		GuiStyle.frame(g, px0, py0, px1, py1, false);

		// Title band + divider, then title and subtitle centred.
		GuiStyle.headerShade(g, px0 + 4, py0 + 4, px1 - 4, headerBottom);
		GuiStyle.divider(g, px0 + 4, px1 - 4, headerBottom);
		GuiStyle.title(g, f_96547_,
			f_96539_.m_6881_().m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
			f_96543_ / 2, py0 + 8, GuiStyle.CYAN_LINE);
		g.m_280653_(f_96547_, subtitle, f_96543_ / 2, py0 + 20, 0xFFB8C4D4);

		super.m_88315_(g, mouseX, mouseY, partial);
	}

	@Override
	public void m_7379_()
	{
		// Shows the parent screen again. The back button calls this too.
		f_96541_.m_91152_(parent);
	}

	@Override
	public boolean m_7043_()
	{
		return false;
	}
}
