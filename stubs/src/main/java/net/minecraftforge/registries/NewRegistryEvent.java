// Stand-in for Forge's event in which mods create their own registries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class NewRegistryEvent {
    /** The registries created in this event. */
    public final List<IForgeRegistry<?>> created = new ArrayList<>();

    public <V> Supplier<IForgeRegistry<V>> create(RegistryBuilder<V> builder) {
        IForgeRegistry<V> registry = builder.build();
        created.add(registry);
        return () -> registry;
    }
}
