// Stand-in for Minecraft's EditBox: a one-line text field typed at the end.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public void m_94199_(int max) { maxLength = max; } // setMaxLength
    public void m_257771_(Component h) { hint = h; } // setHint
    public String m_94155_() { return value; } // getValue
    public void m_94153_(Predicate<String> f) { filter = f; } // setFilter

    public void m_94144_(String v) { // setValue
        if (filter.test(v)) value = v.length() > maxLength ? v.substring(0, maxLength) : v;
    }

    @Override
    public boolean m_5534_(char c, int mods) { // charTyped
        if (!m_93696_()) return false;
        // Appends any character, control characters included; the real field accepts only
        // characters allowed in chat.
        String next = value + c;
        if (next.length() <= maxLength && filter.test(next)) value = next;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) { // keyPressed
        // Only backspace (259) is handled; the real field also handles delete, arrows, home, end
        // and clipboard keys.
        if (!m_93696_() || key != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void m_5716_(double mx, double my) { m_93692_(true); } // onClick

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float partial) { // renderWidget
        int tx = m_252754_() + 4, ty = m_252907_() + (f_93619_ - 8) / 2;
        if (!value.isEmpty()) g.m_280056_(font, value, tx, ty, 0xFFE0E0E0, true);
        else if (hint != null) g.m_280614_(font, hint, tx, ty, 0xFF707070, false);
    }
}
