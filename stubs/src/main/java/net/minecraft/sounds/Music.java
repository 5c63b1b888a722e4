// Stand-in for a music choice (official names): a sound and the delay range before the next track.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class Music {
    private final Holder<SoundEvent> event;
    private final int minDelay;
    private final int maxDelay;

    public Music(Holder<SoundEvent> event, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
        this.event = event;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public Holder<SoundEvent> getEvent() { return event; }

    public int getMinDelay() { return minDelay; }

    public int getMaxDelay() { return maxDelay; }

    @Override
    public String toString() {
        return event.value() + " " + minDelay + "-" + maxDelay;
    }
}
