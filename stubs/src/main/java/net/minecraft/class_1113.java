// Stand-in for a playing sound (intermediary names): it lasts the host's track length in ticks.
package net.minecraft;

import host.World;

public class class_1113 {
    public final class_3414 sound;
    public int remaining = World.trackTicks;

    public class_1113(class_3414 sound) {
        this.sound = sound;
    }

    @Override
    public String toString() {
        return sound.toString();
    }
}
