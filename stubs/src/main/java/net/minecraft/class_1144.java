// Stand-in for the game's sound manager (intermediary names): ticks the sound system and pauses every sound when the game is paused.
package net.minecraft;

public class class_1144 {
    private class_1140 field_5590 = new class_1140();

    public void method_18670(boolean paused) {
        if (paused) method_4879();
        field_5590.method_20185(paused);
    }

    public void method_4879() {
        field_5590.pauseAll();
    }

    public void resume() {
        field_5590.resumeAll();
    }

    public boolean method_4877(class_1113 sound) {
        return field_5590.isPlaying(sound);
    }

    public void play(class_1113 sound) {
        field_5590.play(sound);
    }
}
