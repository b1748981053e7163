// Stand-in for Minecraft's AbstractWidget: position, size, state, hover/focus and click/key routing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    public int f_93618_, f_93619_; // width, height
    public boolean f_93623_ = true, f_93624_ = true; // active, visible
    private final Component message;
    private boolean hovered, focused;

    protected AbstractWidget(int x, int y, int w, int h, Component message) {
        this.x = x; this.y = y; f_93618_ = w; f_93619_ = h; this.message = message;
    }

    public int m_252754_() { return x; } // getX
    public int m_252907_() { return y; } // getY
    public Component m_6035_() { return message; } // getMessage
    public boolean m_93696_() { return focused; } // isFocused
    public void m_93692_(boolean f) { focused = f; } // setFocused
    public boolean m_198029_() { return hovered || focused; } // isHoveredOrFocused

    public boolean m_5953_(double mx, double my) { // isMouseOver
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partial) { // render
        if (!f_93624_) return;
        hovered = mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
        m_87963_(g, mx, my, partial);
    }

    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float partial); // renderWidget

    public void m_5716_(double mx, double my) {} // onClick

    public boolean m_6375_(double mx, double my, int button) { // mouseClicked
        // Any mouse button clicks here; the real widget accepts only the left button by default
        // and plays a click sound first.
        if (!m_5953_(mx, my)) return false;
        m_5716_(mx, my);
        return true;
    }

    public boolean m_7933_(int key, int scan, int mods) { return false; } // keyPressed
    public boolean m_5534_(char c, int mods) { return false; } // charTyped
}
