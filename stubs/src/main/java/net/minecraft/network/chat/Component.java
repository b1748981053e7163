// Stand-in for Minecraft's Component: only what the welvevo mod calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal

    MutableComponent m_6881_(); // copy
    Style m_7383_(); // getStyle
    List<Component> m_7360_(); // getSiblings
}
