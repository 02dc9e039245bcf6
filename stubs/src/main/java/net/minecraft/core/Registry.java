// Stand-in for Minecraft's Registry: values under their Identifier, in the order they were registered.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final Map<T, Identifier> keys = new LinkedHashMap<>();

    public static <T> T register(Registry<T> registry, Identifier id, T value) {
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return this.keys.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return this.keys.keySet().iterator();
    }
}
