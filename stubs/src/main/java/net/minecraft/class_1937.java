// Stand-in for a world (intermediary names): reads the host's biome areas, loaded chunks and dimension.
package net.minecraft;

import host.World;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld");

    public static class_5321<class_1937> dimension(String name) {
        return class_5321.of("minecraft:dimension", World.id(name));
    }

    public class_5321<class_1937> method_27983() {
        return dimension(World.dimension);
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_5321<class_1959> key = class_1972.key(World.biomeAt(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        // Each call wraps a new empty biome, unlike the game, which returns the registry's shared
        // holder.
        return new class_6880.class_6883<>(key, new class_1959());
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return World.isChunkLoaded(chunkX, chunkZ);
    }

    public boolean method_22340(class_2338 pos) {
        return World.isLoaded(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }
}
