/*
 * Button whose label and fill colour are re-read from suppliers on every frame, so state changes
 * show up without rebuilding the screen. The body colour is turned into a bevelled fill, with a
 * lighter top and a darker bottom. Hover and disabled states adjust that fill.
 */
package com.welvevo.client;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Beveled button with a per-state solid fill, hover highlight and dim disabled state. */
public class FlatButton extends Button
{
	private final Supplier<Component> label;
	private final IntSupplier color;

	public FlatButton(int x, int y, int w, int h, Supplier<Component> label, int baseColor, Runnable onClick)
	{
		// Wraps a fixed colour as a constant supplier.
		this(x, y, w, h, label, () -> baseColor, onClick);
	}

	public FlatButton(int x, int y, int w, int h, Supplier<Component> label, IntSupplier color, Runnable onClick)
	{
		// `label.get()` runs only once here. `m_6035_` is overridden so the live supplier is used
		// afterwards.
		super(x, y, w, h, label.get(), b -> onClick.run(), Button.f_252438_);
		this.label = label;
		this.color = color;
	}

	@Override
	public Component m_6035_()
	{
		return label.get();
	}

	@Override
	public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partial)
	{
		int x0 = m_252754_(), y0 = m_252907_(), x1 = x0 + f_93618_, y1 = y0 + f_93619_;
		// Disabled buttons never show hover.
		boolean hover = f_93623_ && m_198029_();

		// Forces full alpha, so any supplied colour draws opaque.
		int body = color.getAsInt() | 0xFF000000;
		// Disabled buttons are drawn at 60% brightness.
		if (!f_93623_) body = GuiStyle.darken(body, 0.6f);
		int top    = GuiStyle.lighten(body, hover ? 0.22f : 0.12f);
		int bottom = GuiStyle.darken(body, 0.70f);

		// 1px dark outline, lighter border so the button reads against the panel.
		int border = hover ? GuiStyle.CYAN : GuiStyle.scale(body, f_93623_ ? 2.2f : 1.4f);
		g.m_280509_(x0, y0, x1, y1, 0xFF05080E);                       // outline
		g.m_280509_(x0 + 1, y0 + 1, x1 - 1, y1 - 1, border);           // border
		g.m_280024_(x0 + 2, y0 + 2, x1 - 2, y1 - 2, top, bottom);      // fill
		g.m_280509_(x0 + 2, y0 + 2, x1 - 2, y0 + 3, GuiStyle.lighten(top, 0.25f)); // top sheen
		g.m_280509_(x0 + 2, y1 - 3, x1 - 2, y1 - 2, GuiStyle.darken(bottom, 0.7f)); // bottom shade

		int text = f_93623_ ? 0xFFF2F4F8 : 0xFF8A8F99;
		// Text is centred vertically for an 8 px font height: a 20 px button puts it 6 px down,
		// and an 18 px button 5 px down.
		g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(),
			x0 + f_93618_ / 2, y0 + (f_93619_ - 8) / 2, text);
	}
}
