// Stand-in for a playing sound (official names): it lasts the host's track length in game ticks.
package net.minecraft.client.resources.sounds;

import host.World;
import net.minecraft.sounds.SoundEvent;

public class SoundInstance {
    private final SoundEvent sound;
    private final long endTick = World.ticks + World.trackTicks;

    public SoundInstance(SoundEvent sound) {
        this.sound = sound;
    }

    public boolean isPlaying() {
        return World.ticks < endTick;
    }

    @Override
    public String toString() {
        return sound.toString();
    }
}
