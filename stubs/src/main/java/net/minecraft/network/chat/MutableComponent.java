// Stand-in for Minecraft's MutableComponent: only what the welvevo mod calls.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; } // withStyle
    public MutableComponent m_130944_(ChatFormatting... fs) { for (ChatFormatting f : fs) m_130940_(f); return this; } // withStyle
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; } // withStyle
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; } // append
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); } // append

    public MutableComponent m_6881_() { // copy (siblings shared, list not)
        MutableComponent c = new MutableComponent(text).m_130938_(s -> style);
        c.siblings.addAll(siblings);
        return c;
    }
    public String getString() {
        StringBuilder b = new StringBuilder(text);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }
    /**
     * Gives the plain text, unlike Minecraft, whose toString is a debug form listing contents,
     * style and siblings.
     */
    @Override public String toString() { return getString(); }
}
