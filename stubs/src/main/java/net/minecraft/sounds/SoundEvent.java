// Stand-in for a sound event (official names); the same game class as class_3414 under its other name.
package net.minecraft.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3414;
import net.minecraft.resources.Identifier;

public class SoundEvent extends class_3414 {
    private static final List<SoundEvent> CREATED = new ArrayList<>();
    private final Identifier location;

    private SoundEvent(Identifier location) {
        super(location.toString());
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        SoundEvent event = new SoundEvent(location);
        CREATED.add(event);
        return event;
    }

    /** The sound events made so far in one namespace. */
    public static List<SoundEvent> created(String namespace) {
        return CREATED.stream().filter(e -> e.location.namespace().equals(namespace)).toList();
    }
}
