// Stand-in for a biome (intermediary names); biomes are told apart by their keys.
package net.minecraft;

public class class_1959 {
}
