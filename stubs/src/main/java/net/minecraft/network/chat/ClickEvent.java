// Stand-in for Minecraft's ClickEvent: only what the welvevo mod calls.
package net.minecraft.network.chat;

public class ClickEvent {
    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND }

    private final Action action; private final String value;

    public ClickEvent(Action action, String value) { this.action = action; this.value = value; }
}
