/*
 * Holds one shared, static choice among three music-frequency levels and converts between a level,
 * its index from 0 to 2, its minute value and its delay in ticks. setCurrentValue turns an index
 * into a level and passes that level's minutes straight to ModState. The getters read the same
 * static field, so every caller sees the last value set, starting from DEFAULT.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;

public class MusicFrequencyOption {

    public enum Frequency {
        /**
         * Ticks run at 20 per second, so 24000 ticks equals the 20 minutes stored beside it.
         */
        DEFAULT(20, 24000, "default"),  // 20 минут
        FREQUENT(10, 12000, "frequent"), // 10 минут
        CONSTANT(1, 200, "constant");          // 10 секунд (200 тиков)

        private final int minutes;
        private final int ticks;
        private final String name;

        Frequency(int minutes, int ticks, String name) {
            this.minutes = minutes;
            this.ticks = ticks;
            this.name = name;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getTicks() {
            return ticks;
        }

        public String getName() {
            return name;
        }

        /**
         * DEFAULT and FREQUENT pass their minutes as a translation argument, while CONSTANT uses a
         * key with no argument; the last branch falls back to the literal name.
         */
        public class_2561 getDisplayText() {
            switch (this) {
                case DEFAULT:
                    return class_2561.method_43469("options.enhancedbiomemusic.frequency.default", minutes);
                case FREQUENT:
                    return class_2561.method_43469("options.enhancedbiomemusic.frequency.frequent", minutes);
                case CONSTANT:
                    return class_2561.method_43471("options.enhancedbiomemusic.frequency.constant");
                default:
                    return class_2561.method_30163(name);
            }
        }

        /**
         * Any value other than 20 or 10 gives CONSTANT, so 15 also maps to CONSTANT.
         */
        public static Frequency byMinutes(int minutes) {
            if (minutes == 20) return DEFAULT;
            if (minutes == 10) return FREQUENT;
            return CONSTANT;
        }

        /**
         * Out-of-range indexes such as -1 or 5 also give CONSTANT, so this never returns null.
         */
        public static Frequency byIndex(int index) {
            if (index == 0) return DEFAULT;
            if (index == 1) return FREQUENT;
            return CONSTANT;
        }

        /**
         * Inverse of byIndex for indexes 0 to 2.
         */
        public static int getIndex(Frequency frequency) {
            if (frequency == DEFAULT) return 0;
            if (frequency == FREQUENT) return 1;
            return 2; // CONSTANT
        }

        // Получить список всех возможных значений в правильном порядке
        public static List<Frequency> valuesList() {
            // Declaration order matches the indexes 0, 1 and 2.
            return Arrays.asList(values());
        }
    }

    // Текущее выбранное значение
    private static Frequency currentFrequency = Frequency.DEFAULT;

    public static int getCurrentValue() {
        return Frequency.getIndex(currentFrequency);
    }

    public static void setCurrentValue(int index) {
        // An invalid index becomes CONSTANT here, so its minutes of 1 are what reach ModState.
        currentFrequency = Frequency.byIndex(index);
        // Сразу сохраняем в ModState
        ModState.setMusicFrequencyMinutes(currentFrequency.getMinutes());
    }

    public static Frequency getCurrentFrequency() {
        return currentFrequency;
    }

    /**
     * For FREQUENT this returns 12000.
     */
    public static int getCurrentDelayTicks() {
        return currentFrequency.getTicks();
    }
}
