// Stand-in for the game's sound system (intermediary names): playing sounds advance one tick per unpaused update unless paused all.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1140 {
    private final List<class_1113> playing = new ArrayList<>();
    private boolean paused;

    public void method_20185(boolean paused) {
        if (!paused && !this.paused) playing.removeIf(sound -> --sound.remaining <= 0);
    }

    public void pauseAll() {
        if (!paused) System.out.println("[intermediary] all sounds paused");
        paused = true;
    }

    public void resumeAll() {
        paused = false;
    }

    public boolean isPlaying(class_1113 sound) {
        return playing.contains(sound);
    }

    public void play(class_1113 sound) {
        playing.add(sound);
    }
}
