/*
 * Each test builds a game with Run.game and drives the official-name client. It reads either
 * getSituationalMusic as "id min-max" or the id of the track the music manager is playing. biome()
 * repaints the whole default world mid-game, so one game can walk through several biomes. Timing
 * is checked through Game.tick, ModState's wait and global block timer, and the manager's
 * nextSongDelay. World.trackTicks sets how long each started track lasts, which lets a test end a
 * track and wait out the quiet after it.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;

import org.junit.jupiter.api.Test;

import host.Game;
import host.World;

/** The music choice and timing on the official-name side (the start delay on both sides). */
class OfficialMusicTest {
    private static final String MOD = "enhancedbiomemusic:music.overworld.";

    private static String music(Game game) {
        return game.minecraft.getSituationalMusic().toString();
    }

    private static String track(Game game) {
        // The null default turns "nothing playing" into null, so assertNull can test it.
        return Objects.toString(game.minecraft.getMusicManager().current(), null);
    }

    private static void biome(String name) {
        // Only the default biome changes, and areas painted earlier keep their biome.
        World.defaultBiome = World.id(name);
    }

    @Test
    void biomeTrackInAJaggedPeaksWorld() throws Exception {
        assertEquals(MOD + "jagged_peaks 6000-6000", music(Run.game("jagged_peaks", 150, 150)));
    }

    @Test
    void biomeTracksAndWhatIsLeftToTheGame() throws Exception {
        Game game = Run.game("basalt_deltas", 64, 70);
        // basalt_deltas gets its nether track even though no dimension was set.
        assertEquals("enhancedbiomemusic:music.nether.basalt_deltas 12000-24000", music(game));
        biome("deep_lukewarm_ocean");
        assertEquals(MOD + "oceans 12000-24000", music(game));
        biome("snowy_beach");
        assertEquals(MOD + "beach 12000-24000", music(game));
        biome("windswept_gravelly_hills");
        // Each later biome maps to its own track, and windswept_gravelly_hills maps to
        // only_c418_music. pale_garden and plains are left to the game, and after leaving, the
        // menu music 20-600 is chosen.
        assertEquals("enhancedbiomemusic:only_c418_music 6000-6000", music(game));
        biome("pale_garden");
        assertEquals("minecraft:music.game 12000-24000", music(game));
        biome("plains");
        assertEquals("minecraft:music.game 12000-24000", music(game));
        game.leave();
        assertEquals("minecraft:music.menu 20-600", music(game));
    }

    @Test
    void snowyTaigaBesideAGrovePlaysTheGroveTrack() throws Exception {
        Game game = Run.game("snowy_taiga", 64, 70);
        World.paint(20, -100, 40, 100, "grove", 64);
        assertEquals(MOD + "grove 7200-7200", music(game));
    }

    @Test
    void snowyChoiceOrderAndItsCache() throws Exception {
        Game game = Run.game("snowy_plains", 64, 70);
        // snowy_slopes lies 20 blocks west. When grove is also painted 20 blocks east, grove wins.
        World.paint(-40, -100, -20, 100, "snowy_slopes", 64);
        assertEquals(MOD + "snowy_slopes 7200-7200", music(game));
        game = Run.game("snowy_plains", 64, 70);
        World.paint(-40, -100, -20, 100, "snowy_slopes", 64);
        World.paint(20, -100, 40, 100, "grove", 64);
        assertEquals(MOD + "grove 7200-7200", music(game));
        // At y 106, snowy_plains switches to its hills variant.
        assertEquals(MOD + "snowy_plains_hills 7200-7200", music(Run.game("snowy_plains", 64, 106)));
        game = Run.game("snowy_taiga", 64, 105);
        assertEquals(MOD + "snowy_taiga 12000-24000", music(game));
        World.paint(20, -100, 40, 100, "grove", 64);
        // The choice made before the grove was painted keeps coming back for these 40 calls. The
        // next call sees the grove, so the choice is held across calls.
        for (int call = 0; call < 40; call++) assertEquals(MOD + "snowy_taiga 12000-24000", music(game));
        assertEquals(MOD + "grove 7200-7200", music(game));
    }

    @Test
    void highBadlandsStartTheMountainTrackAtOnce() throws Exception {
        Game game = Run.game("badlands", 150, 150);
        // With both the ground and the player at 150, one tick is enough to start the mountain
        // track and a global block above 27000.
        game.tick(1);
        assertEquals(MOD + "mountain_badlands", track(game));
        assertTrue(ModState.getGlobalBlockTimer() > 27000);
    }

    @Test
    void badlandsNeedThreeHighPointsForTheMountainAndOneColumnForThePlateau() throws Exception {
        Game game = Run.game("badlands", 64, 150);
        // Single columns at height 150 at x 0, 4 and 8. Two are not enough, and the third starts
        // the mountain track.
        World.paint(0, 0, 0, 0, "badlands", 150);
        World.paint(4, 0, 4, 0, "badlands", 150);
        game.tick(1);
        assertNull(track(game));
        World.paint(8, 0, 8, 0, "badlands", 150);
        game.tick(1);
        assertEquals(MOD + "mountain_badlands", track(game));

        game = Run.game("badlands", 64, 70);
        World.paint(24, 24, 24, 24, "badlands", 160);
        // One-tick tracks end whatever the game starts, so only the plateau wait is left. 150
        // ticks in it has not fired, and 200 ticks later it has.
        World.trackTicks = 1;
        game.tick(150);
        World.trackTicks = 1000;
        assertNull(track(game));
        game.tick(200);
        assertEquals(MOD + "mountain_badlands_plateau", track(game));
        assertTrue(ModState.getGlobalBlockTimer() > 9000 && ModState.getGlobalBlockTimer() <= 9600);

        // A block that comes on during the plateau wait holds it back, then the plateau arms again.
        game = Run.game("badlands", 64, 70);
        World.paint(24, 24, 24, 24, "badlands", 160);
        World.trackTicks = 1;
        game.tick(150);
        // A block of one tick set during the wait is enough that 1200 ticks pass with nothing
        // playing, and 400 more bring the plateau.
        ModState.setGlobalBlockTimer(1);
        World.trackTicks = 1000;
        game.tick(1200);
        assertNull(track(game));
        game.tick(400);
        assertEquals(MOD + "mountain_badlands_plateau", track(game));
    }

    @Test
    void creativeTurnsEveryStartedTrackIntoTheCreativeTrack() throws Exception {
        Game game = Run.game("plains", 64, 70);
        World.creative = true;
        game.tick(101);
        // In the overworld a started track becomes the creative track. The nether track below is
        // left as it is.
        assertEquals("minecraft:music.creative", track(game));

        game = Run.game("basalt_deltas", 64, 70);
        World.dimension = World.id("the_nether");
        World.creative = true;
        game.tick(101);
        assertEquals("enhancedbiomemusic:music.nether.basalt_deltas", track(game));
    }

    /** Plays the game's own track to its end, so nothing plays for a long while after. */
    private static Game quietGame() throws Exception {
        Game game = Run.game("plains", 64, 70);
        World.trackTicks = 200;
        // The join delay is at most 99 ticks, so a 200-tick track starts by tick 100 and ends by
        // tick 300. Nothing plays at tick 400.
        game.tick(400);
        assertNull(track(game));
        return game;
    }

    @Test
    void caveWaitStartsTheTrackThenSetsTheBlocks() throws Exception {
        Game game = quietGame();
        biome("dripstone_caves");
        game.tick(1);
        assertTrue(ModState.isWaitingForMusic());
        // One tick in the caves arms a 100-tick wait, and when it runs out the cave track starts.
        assertEquals(100, ModState.getWaitTicks());
        game.tick(100);
        assertEquals(MOD + "dripstone_caves", track(game));
        // 202 ticks outlast the 200-tick track, after which the cave flag is set and the global
        // block is above 28000.
        game.tick(202);
        assertTrue(ModState.hasPlayedCaveMusic());
        assertTrue(ModState.getGlobalBlockTimer() > 28000);
    }

    @Test
    void waitsAreDroppedOnLeavingAndHeldBackByBlocksAndHeight() throws Exception {
        Game game = quietGame();
        biome("dripstone_caves");
        game.tick(1);
        biome("plains");
        // Leaving the cave biome during the wait drops it, and so does switching to creative
        // below.
        game.tick(100);
        assertNull(track(game));
        assertFalse(ModState.isWaitingForMusic());

        biome("dripstone_caves");
        game.tick(1);
        World.creative = true;
        game.tick(1);
        assertFalse(ModState.isWaitingForMusic());
        World.creative = false;

        game.tick(101);
        game.tick(202);
        biome("plains");
        game.tick(1);
        biome("dripstone_caves");
        game.tick(1);
        // Right after the cave track has played, returning to the caves arms no wait. After 28800
        // ticks in plains it does again.
        assertFalse(ModState.isWaitingForMusic());
        biome("plains");
        game.tick(28800);
        biome("dripstone_caves");
        game.tick(1);
        assertTrue(ModState.isWaitingForMusic());

        // With the surface at 150, y 54 arms no wait and y 55 does.
        Run.game("jagged_peaks", 150, 54).tick(1);
        assertFalse(ModState.isWaitingForMusic());
        Run.game("jagged_peaks", 150, 55).tick(1);
        assertTrue(ModState.isWaitingForMusic());
    }

    @Test
    void joinDelayIsShortAndADimensionChangeHoldsTheNextSong() throws Exception {
        Game game = Run.game("plains", 64, 70);
        game.tick(1);
        // Each value is one of the join delays minus the one tick already run.
        assertTrue(List.of(39, 59, 79, 99).contains(game.minecraft.getMusicManager().nextSongDelay()));
        World.dimension = World.id("the_nether");
        game.tick(1);
        // A dimension change sets the delay to 4798, and it counts down one per tick.
        assertEquals(4798, game.minecraft.getMusicManager().nextSongDelay());
        game.tick(100);
        assertEquals(4698, game.minecraft.getMusicManager().nextSongDelay());

        // The intermediary tracker is held as well, then starts short on entering again.
        World.trackTicks = 200;
        // The intermediary client starts nothing while the delay runs and starts a track on the
        // next tick. After leaving and entering, 101 ticks are enough again.
        game.tick(4698);
        assertNull(game.client.method_1538().current());
        game.tick(1);
        assertNotNull(game.client.method_1538().current());
        game.tick(201);
        game.leave();
        game.tick(1);
        game.enter();
        game.tick(101);
        assertNotNull(game.client.method_1538().current());
    }

    @Test
    void quittingOrLeavingClearsModState() throws Exception {
        Game game = Run.game("plains", 64, 70);
        ModState.setHasPlayedCaveMusic(true);
        // The quit command clears the played flags and zeroes the global block at once.
        game.run("quit");
        assertFalse(ModState.hasPlayedCaveMusic());
        assertEquals(0, ModState.getGlobalBlockTimer());

        game = Run.game("plains", 64, 70);
        game.tick(1);
        ModState.setHasPlayedGroveMusic(true);
        // After leave, one tick is needed before the flags and the block read as cleared.
        game.run("leave");
        game.tick(1);
        assertFalse(ModState.hasPlayedGroveMusic());
        assertFalse(ModState.isGlobalDelayBlocked());
    }
}
