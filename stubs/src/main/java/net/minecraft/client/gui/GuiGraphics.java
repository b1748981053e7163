// Stand-in for Minecraft's GuiGraphics: draws nothing, records the texts and items drawn as lines.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {
    private final List<String> lines = new ArrayList<>();
    private int dx, dy;

    public List<String> lines() { return lines; }

    public void translate(int x, int y) { dx += x; dy += y; } // host: pose().translate

    private void record(String kind, int x, int y, String s) { lines.add(kind + " " + (x + dx) + "," + (y + dy) + ": " + s); }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {} // fill

    public void m_280024_(int x0, int y0, int x1, int y1, int top, int bottom) {} // fillGradient

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {} // blit

    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) { // drawString
        record("text", x, y, s);
        return x + font.m_92895_(s);
    }

    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) { // drawString
        return m_280056_(font, c.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence s, int x, int y, int color, boolean shadow) { // drawString
        return m_280056_(font, s.text(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component c, int cx, int y, int color) { // drawCenteredString
        record("text", cx - font.m_92852_(c) / 2, y, c.getString());
    }

    public void m_280480_(ItemStack stack, int x, int y) { // renderItem
        record("item", x, y, String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
    }

    public void m_280302_(Font font, ItemStack stack, int x, int y, String countText) { // renderItemDecorations
        // Records the given text even when it is null or the stack is empty; the real method draws
        // nothing for an empty stack, and without text it shows the count only when that count is
        // not 1.
        record("count", x, y, countText);
    }
}
