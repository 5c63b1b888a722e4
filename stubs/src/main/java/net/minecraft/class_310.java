// Stand-in for the game client (intermediary names): music choice, music tracker, sound manager, options, one pass of the run loop.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_1937 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker;
    /** Whether the game is paused; the run loop hands it to the sound manager. */
    public boolean paused;

    public class_310() {
        instance = this;
        musicTracker = new class_1142(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The game's own music: menu music outside a world, the game track inside one. */
    public class_5195 method_1544() {
        if (field_1687 == null || field_1724 == null) {
            return new class_5195(class_6880.method_40223(new class_3414("minecraft:music.menu")), 20, 600, true);
        }
        return new class_5195(class_6880.method_40223(new class_3414("minecraft:music.game")), 12000, 24000, false);
    }

    public class_1142 method_1538() {
        return musicTracker;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** One pass of the run loop: the sound manager ticks with the pause state, the music tracker only when not paused. */
    public void method_1514() {
        soundManager.method_18670(paused);
        if (!paused) musicTracker.method_18669();
    }
}
