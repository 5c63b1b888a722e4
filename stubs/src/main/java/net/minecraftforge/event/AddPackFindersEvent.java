// Stand-in for Forge's event that collects pack sources for one pack type.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;

public class AddPackFindersEvent {
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }

    /** The packs the sources offer, one per id, as a pack repository lists them. */
    public Collection<Pack> packs() {
        Map<String, Pack> packs = new LinkedHashMap<>();
        for (RepositorySource source : sources) source.loadPacks(pack -> packs.putIfAbsent(pack.location().id(), pack));
        return packs.values();
    }
}
