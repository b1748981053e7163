// Stand-in for Minecraft's Screen: a titled list of widgets with click, key and typing routing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    public int f_96543_, f_96544_; // width, height
    protected Font f_96547_; // font
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { f_96539_ = title; }

    protected <T extends AbstractWidget> T m_142416_(T w) { widgets.add(w); return w; } // addRenderableWidget

    public void m_6575_(Minecraft mc, int width, int height) { // init
        f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = width; f_96544_ = height;
        widgets.clear(); focused = null;
        m_7856_();
    }

    protected void m_7856_() {} // init

    public void m_88315_(GuiGraphics g, int mx, int my, float partial) { // render
        for (AbstractWidget w : widgets) w.m_88315_(g, mx, my, partial);
    }

    public void m_280273_(GuiGraphics g) {} // renderBackground
    public void m_7379_() { f_96541_.m_91152_(null); } // onClose
    public boolean m_7043_() { return true; } // isPauseScreen
    public boolean m_6913_() { return true; } // shouldCloseOnEsc

    public boolean m_6375_(double mx, double my, int button) { // mouseClicked
        // Tries the last-added widget first and focuses the first one under the cursor before it
        // handles the click; Minecraft tries children in the order they were added and focuses
        // only one whose own mouseClicked returns true.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            AbstractWidget w = widgets.get(i);
            if (!w.m_5953_(mx, my)) continue;
            if (focused != null) focused.m_93692_(false);
            focused = w;
            w.m_93692_(true);
            return w.m_6375_(mx, my, button);
        }
        return false;
    }

    public boolean m_7933_(int key, int scan, int mods) { // keyPressed
        if (key == 256 && m_6913_()) { m_7379_(); return true; }
        return focused != null && focused.m_7933_(key, scan, mods);
    }

    public boolean m_5534_(char c, int mods) { // charTyped
        return focused != null && focused.m_5534_(c, mods);
    }
}
