package com.welvevo.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Shared flat-GUI drawing helpers and palette for the mod's screens. */
public final class GuiStyle
{
	/** Tileable 32x32 panel texture that fills every framed screen body. */
	public static final ResourceLocation PANEL = new ResourceLocation("welvevo", "textures/gui/panel.png");

	// Shared palette — one place to retune the whole GUI family.
	public static final int BTN_NAVY  = 0xFF1C2C48;
	public static final int BTN_GREEN = 0xFF1A4A36;  // flag ON
	public static final int BTN_RED   = 0xFF4E1A24;  // flag OFF
	public static final int BTN_BLUE  = 0xFF1D3F80;  // "Volver"
	public static final int BTN_OK    = 0xFF2A8A2E;  // accept / positive ("Aplicar")
	public static final int BTN_DENY  = 0xFF8A2A2A;
	public static final int BTN_GREY  = 0xFF3E3E4A;  // neutral ("Ver zona")
	public static final int CYAN      = 0xFF4FE0FF;  // accent
	public static final int CYAN_LINE = 0xFF2F9CC0;
	public static final int GOLD      = 0xFFFFC94A;  // Admin accent
	public static final int GOLD_LINE = 0xFFC8962E;
	private static final int OUTLINE  = 0xFF05080E;

	private GuiStyle() {}

	/** Tiles {@link #PANEL} edge-to-edge over the given rect, clipping the last row/column
	 *  to it so the panel can be any size. */
	public static void tile(GuiGraphics g, int x0, int y0, int x1, int y1)
	{
		// Each draw is given min(32, remaining), so the last row and column are cut to the rect. A
		// 100-wide rect gets widths 32, 32, 32, 4.
		final int tile = 32;   // texture size
		for (int y = y0; y < y1; y += tile)
			for (int x = x0; x < x1; x += tile)
				g.m_280163_(PANEL, x, y, 0.0F, 0.0F, Math.min(tile, x1 - x), Math.min(tile, y1 - y), tile, tile);
	}

	/** Framed panel in the default (cyan) style. */
	public static void metalFrame(GuiGraphics g, int x0, int y0, int x1, int y1)
	{
		frame(g, x0, y0, x1, y1, false);
	}

	/** Framed panel: riveted outer rim, textured plate and corner brackets.
	 *  Set {@code gold} for the Admin screen. */
	public static void frame(GuiGraphics g, int x0, int y0, int x1, int y1, boolean gold)
	{
		int border = gold ? 0xFF7A5A22 : 0xFF3E5470;
		int light  = gold ? 0xFFE0B85A : 0xFF8FB0D0;
		int dark   = gold ? 0xFF4A3410 : 0xFF223348;
		int accent = gold ? GOLD        : CYAN;

		// outer riveted rim
		g.m_280509_(x0, y0, x1, y1, OUTLINE);
		g.m_280509_(x0 + 1, y0 + 1, x1 - 1, y1 - 1, border);
		g.m_280509_(x0 + 1, y0 + 1, x1 - 1, y0 + 2, light);
		g.m_280509_(x0 + 1, y0 + 1, x0 + 2, y1 - 1, light);
		g.m_280509_(x0 + 1, y1 - 2, x1 - 1, y1 - 1, dark);
		g.m_280509_(x1 - 2, y0 + 1, x1 - 1, y1 - 1, dark);
		// Rivets every 24px, keeping 16px clear at each end for the corner plates. A 100-wide
		// frame gets rivets at x0+16, +40 and +64.
		for (int x = x0 + 16; x < x1 - 16; x += 24)
		{
			g.m_280509_(x, y0 + 1, x + 2, y0 + 3, accent);
			g.m_280509_(x, y1 - 3, x + 2, y1 - 1, accent);
		}
		for (int y = y0 + 16; y < y1 - 16; y += 24)
		{
			g.m_280509_(x0 + 1, y, x0 + 3, y + 2, accent);
			g.m_280509_(x1 - 3, y, x1 - 1, y + 2, accent);
		}

		// textured plate
		g.m_280509_(x0 + 3, y0 + 3, x1 - 3, y1 - 3, OUTLINE);
		// The plate starts 1px inside the dark fill above, leaving a 1px outline around the
		// texture.
		tile(g, x0 + 4, y0 + 4, x1 - 4, y1 - 4);

		// Corners are drawn after the plate so they sit on top of it. Plates are 7px, hence the
		// x1-7 and y1-7 anchors.
		corner(g, x0, y0, border, light, accent);
		corner(g, x1 - 7, y0, border, light, accent);
		corner(g, x0, y1 - 7, border, light, accent);
		corner(g, x1 - 7, y1 - 7, border, light, accent);
	}

	/** Square bracket plate with a glowing core pip. */
	private static void corner(GuiGraphics g, int x, int y, int border, int light, int accent)
	{
		g.m_280509_(x - 1, y - 1, x + 8, y + 8, OUTLINE);
		g.m_280509_(x, y, x + 7, y + 7, border);
		g.m_280509_(x, y, x + 7, y + 1, light);
		g.m_280509_(x, y, x + 1, y + 7, light);
		g.m_280509_(x + 2, y + 2, x + 5, y + 5, OUTLINE);
		g.m_280509_(x + 3, y + 3, x + 4, y + 4, accent);
		// Masking with 0x99FFFFFF caps alpha at 0x99, so the cross arms are translucent around the
		// solid centre pip.
		g.m_280509_(x + 2, y + 3, x + 5, y + 4, accent & 0x99FFFFFF);
		g.m_280509_(x + 3, y + 2, x + 4, y + 5, accent & 0x99FFFFFF);
	}

	/** Two-tone shade for a section-header band. */
	public static void headerShade(GuiGraphics g, int x0, int y0, int x1, int y1)
	{
		g.m_280024_(x0, y0, x1, y1, 0x66000000, 0x33000000);
	}

	/** Recessed "well": slot-like border with a sunken fill. */
	public static void inset(GuiGraphics g, int x0, int y0, int x1, int y1)
	{
		g.m_280509_(x0, y0, x1, y1, 0xFF34465C);        // outer border
		g.m_280509_(x0 + 1, y0 + 1, x1 - 1, y1 - 1, 0xFF0B1019); // sunken body
		g.m_280509_(x0 + 1, y0 + 1, x1 - 1, y0 + 2, 0xFF04070C);  // top inner shadow
	}

	/** Thin centered divider line (defaults to cyan). */
	public static void divider(GuiGraphics g, int x0, int x1, int y)
	{
		divider(g, x0, x1, y, CYAN_LINE);
	}

	/** Thin centered divider line in the given color. */
	public static void divider(GuiGraphics g, int x0, int x1, int y, int color)
	{
		g.m_280509_(x0, y, x1, y + 1, OUTLINE);
		// Alpha masked to at most 0x88 for a faint full-width line under the bright centre
		// segment.
		g.m_280509_(x0, y + 1, x1, y + 2, color & 0x88FFFFFF);
		int mid = (x0 + x1) / 2;
		// The bright centre spans a third of the width, and at least 16px. A 176-wide divider
		// gives w=29, so 58px.
		int w = Math.max(8, (x1 - x0) / 6);
		g.m_280509_(mid - w, y + 1, mid + w, y + 2, color);
	}

	/** Crisp white text title flanked by short accent lines in the given color. */
	public static void title(GuiGraphics g, Font font, Component text, int cx, int y, int lineColor)
	{
		// The accent lines are placed from the text's half-width, so they always clear the title
		// by 6px.
		int half = font.m_92852_(text) / 2;
		g.m_280653_(font, text, cx, y, 0xFFFFFFFF);
		int ly = y + 3, len = 22, gap = 6;
		g.m_280509_(cx - half - gap - len, ly, cx - half - gap, ly + 1, lineColor);
		g.m_280509_(cx + half + gap, ly, cx + half + gap + len, ly + 1, lineColor);
		g.m_280509_(cx - half - gap - len - 3, ly - 1, cx - half - gap - len - 1, ly + 2, lineColor);
		g.m_280509_(cx + half + gap + len + 1, ly - 1, cx + half + gap + len + 3, ly + 2, lineColor);
	}

	public static int lighten(int argb, float k)
	{
		int a = argb & 0xFF000000;
		// A right shift of a negative ARGB fills with sign bits. The 0xFF masks drop them.
		int r = (argb >> 16) & 0xFF, gr = (argb >> 8) & 0xFF, b = argb & 0xFF;
		// Moves each channel toward 255 by fraction k, with alpha kept. k=0.25 on 64 gives
		// 64+191*0.25 = 111. Meant for k in 0..1.
		r  = (int) (r  + (255 - r)  * k);
		gr = (int) (gr + (255 - gr) * k);
		b  = (int) (b  + (255 - b)  * k);
		return a | (r << 16) | (gr << 8) | b;
	}

	/** Multiplies the channels by {@code k}, clamping at 255. */
	public static int scale(int argb, float k)
	{
		int a = argb & 0xFF000000;
		int r  = Math.min(255, (int) (((argb >> 16) & 0xFF) * k));
		int gr = Math.min(255, (int) (((argb >> 8)  & 0xFF) * k));
		int b  = Math.min(255, (int) ((argb & 0xFF) * k));
		return a | (r << 16) | (gr << 8) | b;
	}

	public static int darken(int argb, float k)
	{
		int a = argb & 0xFF000000;
		// No clamp, so k is meant to stay within 0..1. Callers here pass 0.6 and 0.7.
		int r  = (int) (((argb >> 16) & 0xFF) * k);
		int gr = (int) (((argb >> 8)  & 0xFF) * k);
		int b  = (int) ((argb & 0xFF) * k);
		return a | (r << 16) | (gr << 8) | b;
	}
}
