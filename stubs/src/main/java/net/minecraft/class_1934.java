// Stand-in for the game modes (intermediary names).
package net.minecraft;

public enum class_1934 {
    field_9215, // survival
    field_9220  // creative
}
