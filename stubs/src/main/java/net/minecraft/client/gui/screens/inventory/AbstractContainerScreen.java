// Stand-in for Minecraft's AbstractContainerScreen: a screen over an open menu, centred image area.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166; // imageWidth, imageHeight
    protected final T f_97732_; // menu
    protected int f_97735_, f_97736_; // leftPos, topPos

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        f_97732_ = menu;
    }

    @Override
    protected void m_7856_() { // init
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partial, int mx, int my); // renderBg

    protected void m_280003_(GuiGraphics g, int mx, int my) { // renderLabels
        // Draws only the title; the real method also draws the player inventory label.
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0xFF404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) { // render
        m_7286_(g, partial, mx, my);
        super.m_88315_(g, mx, my, partial);
        g.translate(f_97735_, f_97736_);
        // No slots or their items are drawn, unlike the real screen.
        m_280003_(g, mx, my);
        g.translate(-f_97735_, -f_97736_);
    }

    protected void m_280072_(GuiGraphics g, int mx, int my) {} // renderTooltip

    @Override
    public void m_7379_() { f_96541_.f_91074_.m_6915_(); } // onClose
}
