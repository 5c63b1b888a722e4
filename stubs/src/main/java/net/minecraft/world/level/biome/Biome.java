// Stand-in for a biome (official names); biomes are told apart by their keys.
package net.minecraft.world.level.biome;

public class Biome {
}
