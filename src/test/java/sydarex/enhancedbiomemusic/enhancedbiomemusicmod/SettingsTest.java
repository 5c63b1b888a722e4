/*
 * The slider is reached through Game.frequency and Game.openSoundOptions, which open the sound
 * options screen and take its last option. Setting it writes minutes into ModState and the config
 * file, which GameLoaderSession deletes before each run. A separate class loader then checks what
 * a fresh start reads back. Frequency's index and minutes lookups are checked for round trips and
 * an out-of-range index.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.MusicFrequencyOption.Frequency;

/** The music frequency slider, its stored setting, and the frequency model. */
class SettingsTest {
    @Test
    void sliderStoresTheMinutesAndStartsTheGlobalBlock() throws Exception {
        var game = Run.game("plains", 64, 70);
        var slider = game.frequency(1);
        assertEquals("Music Frequency: Frequent (10 min)", slider.label());
        assertEquals(10, ModState.getMusicFrequencyMinutes());
        // 10 minutes × 60 seconds × 20 ticks gives the 12000-tick block that setting the slider
        // starts.
        assertEquals(12000, ModState.getGlobalBlockTimer());
        assertTrue(Files.readString(Path.of("config", "enhancedbiomemusic.properties")).contains("musicFrequencyMinutes=10"));
        assertEquals("Music Frequency: Constant", game.frequency(2).label());
        assertEquals(1, ModState.getMusicFrequencyMinutes());
    }

    @Test
    void aFreshLoadReadsTheStoredMinutesWithoutABlock() throws Exception {
        Run.game("plains", 64, 70).frequency(0);
        URL classes = ModState.class.getProtectionDomain().getCodeSource().getLocation();
        // The platform loader as parent forces ModState to load again with fresh statics. It reads
        // the stored 20 minutes from the file and starts with no block.
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Class<?> state = fresh.loadClass(ModState.class.getName());
            assertEquals(20, state.getMethod("getMusicFrequencyMinutes").invoke(null));
            assertEquals(0, state.getMethod("getGlobalBlockTimer").invoke(null));
        }
    }

    @Test
    void sliderOpensAtTheStoredSetting() throws Exception {
        var game = Run.game("plains", 64, 70);
        ModState.setMusicFrequencyMinutes(10);
        assertEquals(1, game.openSoundOptions().getValue());
        // 7 minutes matches no listed frequency, yet the slider opens at index 2, Constant.
        ModState.setMusicFrequencyMinutes(7);
        var slider = game.openSoundOptions();
        assertEquals(2, slider.getValue());
        assertEquals("Music Frequency: Constant", slider.label());
    }

    @Test
    void frequencyModelMapsIndexMinutesAndWritesThrough() throws Exception {
        Run.game("plains", 64, 70);
        for (Frequency f : Frequency.values()) {
            assertEquals(f, Frequency.byIndex(Frequency.getIndex(f)));
            assertEquals(f, Frequency.byMinutes(f.getMinutes()));
        }
        // Index 5 is past the list and gives CONSTANT.
        assertEquals(Frequency.CONSTANT, Frequency.byIndex(5));
        assertEquals("Default (20 min)", Frequency.DEFAULT.getDisplayText().getString());
        // setCurrentValue writes through to ModState, and the delay in ticks follows from the
        // minutes.
        MusicFrequencyOption.setCurrentValue(1);
        assertEquals(Frequency.FREQUENT, MusicFrequencyOption.getCurrentFrequency());
        assertEquals(10, ModState.getMusicFrequencyMinutes());
        assertEquals(12000, MusicFrequencyOption.getCurrentDelayTicks());
    }
}
