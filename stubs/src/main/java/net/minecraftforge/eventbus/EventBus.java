// Stand-in for Forge's EventBus: finds @SubscribeEvent methods and calls them in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object target, Method method, Class<?> type, int priority) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** An object registers its instance methods; a Class its static ones. */
    @Override
    public void register(Object target) {
        Class<?> cls = target instanceof Class<?> c ? c : target.getClass();
        boolean statics = target instanceof Class<?>;
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1) continue;
            listeners.add(new Listener(statics ? null : target, m, m.getParameterTypes()[0], sub.priority().ordinal()));
        }
        listeners.sort(Comparator.comparingInt(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            // A cancel stops every later listener here, while Forge still calls listeners whose
            // @SubscribeEvent sets receiveCanceled.
            if (event.isCanceled()) break;
            if (!l.type.isInstance(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
