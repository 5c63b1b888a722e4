// Stand-in for the sound categories (intermediary names).
package net.minecraft;

/**
 * Two categories only; the game has more.
 */
public enum class_3419 {
    field_15250("master"),
    field_15253("music");

    public final String label;

    class_3419(String label) {
        this.label = label;
    }

    public static class_3419 byName(String label) {
        for (class_3419 category : values()) if (category.label.equals(label)) return category;
        throw new IllegalArgumentException("no sound category " + label);
    }
}
