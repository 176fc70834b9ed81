// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Supplier<T> fallback;

    public Registry(Supplier<T> fallback) { this.fallback = fallback; }

    public <V extends T> V register(ResourceLocation id, V value) {
        // Never frozen, unlike Minecraft's registries, which reject entries once frozen.
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }
    public T get(ResourceLocation id) { return values.containsKey(id) ? values.get(id) : fallback.get(); }
    public ResourceLocation getKey(T value) { return values.keySet().stream().filter(k -> values.get(k) == value).findFirst().orElse(null); }
    public Map<ResourceLocation, T> entries() { return values; }
}
