// Stand-in for Forge's registry builder: a name and whether the registry is synced and saved.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class RegistryBuilder<T> {
    private Identifier name;
    private boolean sync = true;
    private boolean saving = true;

    public RegistryBuilder<T> setName(Identifier name) {
        this.name = name;
        return this;
    }

    public RegistryBuilder<T> disableSync() {
        sync = false;
        return this;
    }

    public RegistryBuilder<T> disableSaving() {
        saving = false;
        return this;
    }

    public IForgeRegistry<T> build() {
        Map<Identifier, T> entries = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            @Override
            public void register(Identifier id, T value) {
                // A repeated id silently replaces the earlier value here, where a Forge registry
                // rejects the duplicate.
                entries.put(id, value);
            }

            @Override
            public String toString() {
                return name + " (synced " + sync + ", saved " + saving + ", " + entries.size() + " entries)";
            }
        };
    }
}
