// Stand-in for Minecraft's FormattedCharSequence: only what the welvevo mod calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    String text(); // stand-in only: the plain text, read by the Font and GuiGraphics stand-ins

    static FormattedCharSequence m_13714_(String text, Style style) { return () -> text; } // forward
}
