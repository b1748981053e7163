// Stand-in for Minecraft's Font: fixed 6 px per character, 9 px per line, word wrapping.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {

    public int m_92895_(String s) { return 6 * s.codePointCount(0, s.length()); } // width

    public int m_92852_(FormattedText t) { return m_92895_(t.getString()); } // width

    /**
     * Wraps only at spaces and drops styles; Minecraft's split also breaks at newlines and keeps
     * styles.
     */
    public List<FormattedCharSequence> m_92923_(FormattedText t, int maxWidth) { // split
        List<FormattedCharSequence> out = new ArrayList<>();
        String line = "";
        for (String word : t.getString().split(" ")) {
            String next = line.isEmpty() ? word : line + " " + word;
            if (m_92895_(next) <= maxWidth) { line = next; continue; }
            if (!line.isEmpty()) add(out, line);
            line = word;
            for (int n = Math.max(1, maxWidth / 6); line.length() > n; line = line.substring(n))
                add(out, line.substring(0, n));
        }
        add(out, line);
        return out;
    }

    private static void add(List<FormattedCharSequence> out, String s) { out.add(() -> s); }
}
