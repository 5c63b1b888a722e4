// Stand-in for a world (official names): reads the host's biome areas, surface heights, loaded chunks and dimension.
package net.minecraft.world.level;

import host.World;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
    public static final ResourceKey<Level> NETHER = dimension("the_nether");
    public static final ResourceKey<Level> END = dimension("the_end");

    public static ResourceKey<Level> dimension(String name) {
        return ResourceKey.create(Identifier.parse("minecraft:dimension"), Identifier.parse(World.id(name)));
    }

    public ResourceKey<Level> dimension() {
        return dimension(World.dimension);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder.Reference<>(Biomes.key(World.biomeAt(pos.getX(), pos.getY(), pos.getZ())), new Biome());
    }

    public boolean isLoaded(BlockPos pos) {
        return World.isLoaded(pos.getX(), pos.getY(), pos.getZ());
    }

    /**
     * The heightmap type is ignored here, unlike the game, where each type gives its own height.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return World.surfaceHeight(x, z);
    }
}
