// Stand-in for Forge's IEventBus: register listener objects or classes, post events.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);

    /** Posts the event to its listeners; true when it ended cancelled. */
    boolean post(Event event);
}
