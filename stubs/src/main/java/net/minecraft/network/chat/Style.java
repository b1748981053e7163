// Stand-in for Minecraft's Style: only what the welvevo mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, false, false, null, null); // EMPTY
    private final ChatFormatting color; private final boolean bold, italic; private final ClickEvent click; private final HoverEvent hover;

    private Style(ChatFormatting color, boolean bold, boolean italic, ClickEvent click, HoverEvent hover) {
        this.color = color; this.bold = bold; this.italic = italic; this.click = click; this.hover = hover;
    }

    public Style m_131140_(ChatFormatting c) { return new Style(c, bold, italic, click, hover); } // withColor
    public Style m_131142_(ClickEvent e) { return new Style(color, bold, italic, e, hover); } // withClickEvent
    public Style m_131144_(HoverEvent e) { return new Style(color, bold, italic, click, e); } // withHoverEvent
    public Style m_131157_(ChatFormatting f) { // applyFormat: other formats are not kept, nothing draws them
        if (f.m_126661_()) return m_131140_(f);
        return switch (f) {
            case BOLD -> new Style(color, true, italic, click, hover);
            case ITALIC -> new Style(color, bold, true, click, hover);
            case RESET -> f_131099_;
            default -> this;
        };
    }
}
