/*
 * Each test builds a fresh game with Run.game and reads the string form of the intermediary
 * client's method_1544 result, which holds a track id, a delay range and a volume. The tests vary
 * the biome, the player's height, painted nearby biomes, the dimension and creative mode. They
 * then check the music tracker's ticksRun, the paused sound manager and how a zero volume reads.
 * World is static and reset by Run.game, so flags such as World.creative that are set after the
 * game is built still count on the next read.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import host.Game;
import host.World;
import net.minecraft.class_1113;
import net.minecraft.class_3419;

/** The music choice, no cut-off, pause and volume on the intermediary-name side. */
class IntermediaryMusicTest {
    /**
     * MOD is the prefix of the mod's overworld track ids, and GAME is the full string expected
     * when the choice is left to the game.
     */
    private static final String MOD = "enhancedbiomemusic:music.overworld.";
    private static final String GAME = "minecraft:music.game 12000-24000";

    private static String music(Game game) {
        return game.client.method_1544().toString();
    }

    @Test
    void darkForestHighUpPlaysItsHillsTrack() throws Exception {
        assertEquals(MOD + "dark_forest_hills 24000-48000 volume 1.0", music(Run.game("dark_forest", 64, 110)));
    }

    @Test
    void hillsStartAtHeight106OutsideCreative() throws Exception {
        // The threshold is on the player's y, not the ground. With the surface at 64, y 106 gives
        // the hills track and y 105 gives GAME.
        assertEquals(MOD + "savanna_hills 24000-48000 volume 1.0", music(Run.game("savanna", 64, 106)));
        assertEquals(GAME, music(Run.game("savanna", 64, 105)));
        Game game = Run.game("plains", 64, 120);
        World.creative = true;
        assertEquals(GAME, music(game));
    }

    @Test
    void highWoodedBadlandsPlayTheMountainTrack() throws Exception {
        assertEquals(MOD + "mountain_badlands 14400-14400 volume 1.0", music(Run.game("wooded_badlands", 64, 200)));
    }

    @Test
    void badlandsBandRunsFrom150To256() throws Exception {
        assertEquals(GAME, music(Run.game("badlands", 64, 149)));
        // eroded_badlands counts as badlands here, and both ends of the band, 150 and 256, are
        // inclusive.
        assertEquals(MOD + "mountain_badlands 14400-14400 volume 1.0", music(Run.game("eroded_badlands", 64, 150)));
        assertEquals(MOD + "mountain_badlands 14400-14400 volume 1.0", music(Run.game("badlands", 64, 256)));
        assertEquals(GAME, music(Run.game("badlands", 64, 257)));
    }

    @Test
    void deepDarkTwoChunksAwayPlaysTheDeepDarkTrack() throws Exception {
        // deep_dark covers x 32 to 47, so with the player at x 0 it is 32 blocks, two 16-block
        // chunks, away. A second read gives the same string.
        Game game = Run.game("plains", 64, 70, "biome 32 -100 47 100 deep_dark 64");
        assertEquals(MOD + "deep_dark 12000-24000 volume 1.0", music(game));
        assertEquals(MOD + "deep_dark 12000-24000 volume 1.0", music(game));
    }

    @Test
    void deepDarkNearbyNeedsTheOverworldAndAnotherBiome() throws Exception {
        // A strip starting at x 48 is too far, and standing inside deep_dark or being in the
        // nether both give GAME.
        assertEquals(GAME, music(Run.game("plains", 64, 70, "biome 48 -100 63 100 deep_dark 64")));
        assertEquals(GAME, music(Run.game("deep_dark", 64, -40)));
        assertEquals(GAME, music(Run.game("plains", 64, 70, "biome 32 -100 47 100 deep_dark 64", "dimension the_nether")));
    }

    @Test
    void riverBetweenForestAndPlainsPlaysTheNearerForest() throws Exception {
        // Forest ends at x -10 and plains starts at x 10, so both are 10 blocks from the player at
        // x 0. The expected track is forest.
        Game game = Run.game("river", 62, 62, "biome -100 -100 -10 100 forest", "biome 10 -100 100 100 plains");
        assertEquals(MOD + "forest 6000-6000 volume 1.0", music(game));
    }

    @Test
    void riverSkipsCavesAndKeepsTheChoiceWithNothingNearOrInCreative() throws Exception {
        // lush_caves, 10 blocks west, is passed over, and the snowy_plains strip 10 blocks east
        // supplies the track.
        Game game = Run.game("frozen_river", 62, 62, "biome -20 -100 -10 100 lush_caves", "biome 10 -100 100 100 snowy_plains");
        assertEquals(MOD + "snowy_plains 6000-6000 volume 1.0", music(game));
        assertEquals(GAME, music(Run.game("river", 62, 62)));
        assertEquals(GAME, music(Run.game("river", 62, 62, "biome -100 -100 -10 100 forest", "mode creative")));
    }

    @Test
    void aPlayingModTrackIsNotCutOffButAGameTrackIs() throws Exception {
        Game game = Run.game("dark_forest", 64, 110);
        World.trackTicks = 1000;
        game.tick(110);
        assertNotNull(game.client.method_1538().current());
        long ran = game.client.method_1538().ticksRun;
        // During a mod track, ticksRun stays put over 10 ticks. During the game's own track below,
        // it rises by exactly 10.
        game.tick(10);
        assertEquals(ran, game.client.method_1538().ticksRun);

        game = Run.game("plains", 64, 70);
        game.tick(110);
        assertNotNull(game.client.method_1538().current());
        ran = game.client.method_1538().ticksRun;
        game.tick(10);
        assertEquals(ran + 10, game.client.method_1538().ticksRun);
    }

    @Test
    void musicKeepsPlayingThroughPause() throws Exception {
        Game game = Run.game("plains", 64, 70);
        World.trackTicks = 1000;
        game.tick(110);
        class_1113 playing = game.client.method_1538().current();
        int left = playing.remaining;
        ModState.setGlobalBlockTimer(1);
        long ran = game.client.method_1538().ticksRun;
        // One call each to method_4879 and method_18670(true) lowers remaining by one and raises
        // ticksRun by one. The global block set to 1 reads 1199 afterwards.
        game.client.method_1483().method_4879();
        game.client.method_1483().method_18670(true);
        assertEquals(left - 1, playing.remaining);
        assertEquals(ran + 1, game.client.method_1538().ticksRun);
        assertEquals(1199, ModState.getGlobalBlockTimer());
        // Over 1000 paused ticks the 1000-tick track runs out and nothing replaces it.
        game.client.paused = true;
        game.tick(1000);
        assertNull(game.client.method_1538().current());
    }

    @Test
    void aZeroMusicVolumeReadsAsAlmostZero() throws Exception {
        var options = Run.game("plains", 64, 70).client.field_1690;
        // Zero for field_15253 reads back as 0.0001 and other values read unchanged. Zero for
        // field_15250 stays zero.
        options.setVolume(class_3419.field_15253, 0f);
        assertEquals(0.0001f, options.method_1630(class_3419.field_15253));
        options.setVolume(class_3419.field_15253, 0.5f);
        assertEquals(0.5f, options.method_1630(class_3419.field_15253));
        options.setVolume(class_3419.field_15250, 0f);
        assertEquals(0f, options.method_1630(class_3419.field_15250));
    }
}
