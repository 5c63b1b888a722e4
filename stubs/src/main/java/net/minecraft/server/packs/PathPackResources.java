// Stand-in for a pack held in a folder (official names).
package net.minecraft.server.packs;

import java.nio.file.Path;

import net.minecraft.server.packs.repository.Pack;

public class PathPackResources {
    public record PathResourcesSupplier(Path path) implements Pack.ResourcesSupplier {
    }
}
