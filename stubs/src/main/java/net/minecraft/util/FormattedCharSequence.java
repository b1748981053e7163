// Stand-in for Minecraft's FormattedCharSequence: only what the welvevo mod calls.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text(); // stand-in only: the plain text, read by the Font and GuiGraphics stand-ins
}
