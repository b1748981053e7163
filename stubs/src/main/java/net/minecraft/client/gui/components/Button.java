// Stand-in for Minecraft's Button: a widget that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button b); }
    public interface CreateNarration { Component createNarrationMessage(Component message); }
    public static final CreateNarration f_252438_ = m -> m; // DEFAULT_NARRATION

    private final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public void m_5691_() { onPress.onPress(this); } // onPress

    @Override
    public void m_5716_(double mx, double my) { m_5691_(); } // onClick

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float partial) { // renderWidget
        // Draws only the centred label, always white; the real button also draws its background
        // and greys the label when inactive.
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2,
            m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFFFF);
    }
}
