// Stand-in for the height maps (official names).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
