// Stand-in for Minecraft's Component: only what the welvevo mod calls.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal

    MutableComponent m_6881_(); // copy
}
