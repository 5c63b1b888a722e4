// Stand-in for a resource pack (official names): made only from a folder that holds a pack.mcmeta.
package net.minecraft.server.packs.repository;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(PackLocationInfo location, PackSelectionConfig selection) {
    public interface ResourcesSupplier {
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    /**
     * Unlike the game, this only checks that pack.mcmeta exists without parsing it, and accepts
     * only folder suppliers.
     */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type,
                                         PackSelectionConfig selection) {
        Path path = ((PathPackResources.PathResourcesSupplier) resources).path();
        return Files.isRegularFile(path.resolve("pack.mcmeta")) ? new Pack(location, selection) : null;
    }

    @Override
    public String toString() {
        return location.id() + " \"" + location.title().getString() + "\" required=" + selection.required()
                + " position=" + selection.defaultPosition() + " fixed=" + selection.fixedPosition();
    }
}
