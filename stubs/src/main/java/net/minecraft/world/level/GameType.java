// Stand-in for the game modes (official names).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE
}
