// Stand-in for a registry key (official names); keys are interned, so equal ids give the same key.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final Identifier registry;
    private final Identifier identifier;

    private ResourceKey(Identifier registry, Identifier identifier) {
        this.registry = registry;
        this.identifier = identifier;
    }

    /**
     * Unlike the game, which takes the registry's own key here, this stub takes the registry's
     * identifier directly.
     */
    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(Identifier registry, Identifier identifier) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry + "/" + identifier, k -> new ResourceKey<>(registry, identifier));
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier identifier) {
        return create(Identifier.fromNamespaceAndPath("minecraft", "root"), identifier);
    }

    public Identifier registry() {
        return registry;
    }

    public Identifier identifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + identifier + "]";
    }
}
