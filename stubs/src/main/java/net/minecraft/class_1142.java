// Stand-in for the game's music tracker (intermediary names): starts the situational music when its delay runs out.
package net.minecraft;

import java.util.Random;

public class class_1142 {
    private static final Random RANDOM = new Random();
    private final class_310 field_5575;
    private class_1113 field_5574;
    private int field_5572 = 100;
    /** How many ticks ran their body (for the host's report). */
    public long ticksRun;

    public class_1142(class_310 client) {
        this.field_5575 = client;
    }

    public void method_18669() {
        ticksRun++;
        class_5195 music = field_5575.method_1544();
        if (field_5574 != null && !field_5575.method_1483().method_4877(field_5574)) {
            System.out.println("[intermediary] track ended: " + field_5574);
            field_5574 = null;
            field_5572 = music.min() + RANDOM.nextInt(music.max() - music.min() + 1);
        }
        if (field_5574 == null && field_5572-- <= 0) {
            field_5574 = new class_1113(music.method_27279().comp_349());
            field_5575.method_1483().play(field_5574);
            System.out.println("[intermediary] track started: " + music);
        }
    }

    public class_1113 current() {
        return field_5574;
    }
}
