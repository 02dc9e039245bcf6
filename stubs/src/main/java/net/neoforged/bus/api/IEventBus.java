// Stand-in for NeoForge's event bus: hands each posted event to the listeners of its type.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        Class<?> eventType = TypeResolver.resolveRawArguments(Consumer.class, listener.getClass())[0];
        this.listeners.add(Map.entry(eventType, (Consumer<Object>) listener));
    }

    /**
     * Calls listeners in the order they were added. NeoForge also orders them by priority.
     */
    public void post(Object event) {
        for (Map.Entry<Class<?>, Consumer<Object>> listener : this.listeners) {
            if (listener.getKey().isInstance(event)) {
                listener.getValue().accept(event);
            }
        }
    }
}
