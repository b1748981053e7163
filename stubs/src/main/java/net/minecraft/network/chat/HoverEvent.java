// Stand-in for Minecraft's HoverEvent: only what the welvevo mod calls.
package net.minecraft.network.chat;

public class HoverEvent {
    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>(); // SHOW_TEXT
        private Action() {}
    }

    private final Action<?> action; private final Object value;

    public <T> HoverEvent(Action<T> action, T value) { this.action = action; this.value = value; }
}
