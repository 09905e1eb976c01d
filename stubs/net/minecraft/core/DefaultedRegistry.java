// Stand-in for the game's class.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Supplier<T> defaultValue;

    public DefaultedRegistry(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T register(ResourceLocation key, T value) {
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) {
        // An unregistered value gives null here, while the game gives its default key.
        return keys.get(value);
    }

    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    public T get(ResourceLocation key) {
        return byKey.containsKey(key) ? byKey.get(key) : defaultValue.get();
    }
}
