// Stand-in for a chunk position (official names).
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
}
