// Stand-in for the game options (intermediary names): a volume per sound category.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_315 {
    private final Map<class_3419, Float> volumes = new EnumMap<>(class_3419.class);

    public float method_1630(class_3419 category) {
        return volumes.getOrDefault(category, 1.0f);
    }

    public void setVolume(class_3419 category, float volume) {
        volumes.put(category, volume);
    }
}
