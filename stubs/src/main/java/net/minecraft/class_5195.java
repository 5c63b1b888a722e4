// Stand-in for a music choice (intermediary names): a sound and the delay range before the next track.
package net.minecraft;

public class class_5195 {
    private final class_6880<class_3414> sound;
    private final int minDelay;
    private final int maxDelay;

    public class_5195(class_6880<class_3414> sound, int minDelay, int maxDelay, boolean replaceCurrent) {
        this.sound = sound;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public class_6880<class_3414> method_27279() {
        return sound;
    }

    public class_6880<class_3414> comp_5124() {
        return sound;
    }

    public int min() {
        return minDelay;
    }

    public int max() {
        return maxDelay;
    }

    @Override
    public String toString() {
        return sound.comp_349() + " " + minDelay + "-" + maxDelay;
    }
}
