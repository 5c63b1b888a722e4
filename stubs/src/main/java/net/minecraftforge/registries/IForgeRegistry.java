// Stand-in for a Forge registry: values by identifier.
package net.minecraftforge.registries;

import net.minecraft.resources.Identifier;

public interface IForgeRegistry<V> {
    void register(Identifier id, V value);
}
