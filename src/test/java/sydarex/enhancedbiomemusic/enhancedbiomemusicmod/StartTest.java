package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void jaggedPeaksWorldPicksTheModsTrack() throws Exception {
        var game = Run.game("jagged_peaks", 150, 150);
        assertEquals("enhancedbiomemusic:music.overworld.jagged_peaks 6000-6000", game.minecraft.getSituationalMusic().toString());
    }
}
