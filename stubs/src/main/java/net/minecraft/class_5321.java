// Stand-in for a registry key (intermediary names); keys are interned, so equal ids give the same key.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> KEYS = new ConcurrentHashMap<>();
    private final String registry;
    private final class_2960 value;

    private class_5321(String registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(String registry, String id) {
        return (class_5321<T>) KEYS.computeIfAbsent(registry + "/" + id, k -> new class_5321<>(registry, class_2960.of(id)));
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
