/*
 * Creates one sound event per music key in the mod's namespace, and hands each one out through a
 * static supplier field. All fields are set in declaration order when the class is first
 * initialized; each initializer calls the private helper, which builds the identifier and the
 * event and may add it to the mod's custom sound registry. Code elsewhere can read an event
 * through its supplier, or load the class on purpose to force the registrations. The group covers
 * Nether keys as well as Overworld ones, and one key has no biome prefix.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModRegistries;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Holds only static state. Touching any field, or calling the empty register method, triggers
 * class initialization and so runs every helper call below exactly once per class loader.
 */
public class BiomesSoundEventOverworld {
    /**
     * A compile-time constant string, so its value is already in place when the field initializers
     * below run, whatever their order. It is the namespace part of every identifier the helper
     * builds.
     */
    private static final String MOD_ID = "enhancedbiomemusic";

    /**
     * These Nether keys sit in the same class as the Overworld ones. Each supplier is built and
     * registered when its declaration runs, so adding a key means adding one more line of this
     * shape.
     */
    public static final Supplier<SoundEvent> MUSIC_NETHER_BASALT_DELTAS = registerSoundToCustomRegistry("music.nether.basalt_deltas");
    public static final Supplier<SoundEvent> MUSIC_NETHER_NETHER_WASTES = registerSoundToCustomRegistry("music.nether.nether_wastes");
    public static final Supplier<SoundEvent> MUSIC_NETHER_SOUL_SAND_VALLEY = registerSoundToCustomRegistry("music.nether.soul_sand_valley");
    public static final Supplier<SoundEvent> MUSIC_NETHER_CRIMSON_FOREST = registerSoundToCustomRegistry("music.nether.crimson_forest");
    public static final Supplier<SoundEvent> MUSIC_NETHER_WARPED_FOREST = registerSoundToCustomRegistry("music.nether.warped_forest");
    /**
     * From here the keys take the "music.overworld." prefix. The string argument alone decides the
     * identifier; the field name plays no part in registration or lookup.
     */
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BADLANDS = registerSoundToCustomRegistry("music.overworld.badlands");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_WOODED_BADLANDS = registerSoundToCustomRegistry("music.overworld.wooded_badlands");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BAMBOO_JUNGLE = registerSoundToCustomRegistry("music.overworld.bamboo_jungle");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BAMBOO_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.bamboo_jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BEACH = registerSoundToCustomRegistry("music.overworld.beach");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BIRCH_FOREST = registerSoundToCustomRegistry("music.overworld.birch_forest");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BIRCH_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.birch_forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_CHERRY_GROVE = registerSoundToCustomRegistry("music.overworld.cherry_grove");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_OCEANS = registerSoundToCustomRegistry("music.overworld.oceans");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_DARK_FOREST = registerSoundToCustomRegistry("music.overworld.dark_forest");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_DARK_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.dark_forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_DEEP_DARK = registerSoundToCustomRegistry("music.overworld.deep_dark");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_DESERT = registerSoundToCustomRegistry("music.overworld.desert");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_DRIPSTONE_CAVES = registerSoundToCustomRegistry("music.overworld.dripstone_caves");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_ERODED_BADLANDS = registerSoundToCustomRegistry("music.overworld.eroded_badlands");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_FLOWER_FOREST = registerSoundToCustomRegistry("music.overworld.flower_forest");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_FOREST = registerSoundToCustomRegistry("music.overworld.forest");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_FROZEN_PEAKS = registerSoundToCustomRegistry("music.overworld.frozen_peaks");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_GROVE = registerSoundToCustomRegistry("music.overworld.grove");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_ICE_SPIKES = registerSoundToCustomRegistry("music.overworld.ice_spikes");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_JAGGED_PEAKS = registerSoundToCustomRegistry("music.overworld.jagged_peaks");
    /**
     * This key has no "music." prefix or biome segment, so its identifier is
     * enhancedbiomemusic:only_c418_music. Code or resources that look it up must use exactly that
     * path.
     */
    public static final Supplier<SoundEvent> ONLY_C418_MUSIC = registerSoundToCustomRegistry("only_c418_music");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_JUNGLE = registerSoundToCustomRegistry("music.overworld.jungle");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_LUSH_CAVES = registerSoundToCustomRegistry("music.overworld.lush_caves");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MANGROVE_SWAMP = registerSoundToCustomRegistry("music.overworld.mangrove_swamp");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MEADOW = registerSoundToCustomRegistry("music.overworld.meadow");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_OLD_GROWTH_BIRCH_FOREST = registerSoundToCustomRegistry("music.overworld.old_growth_birch_forest");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_OLD_GROWTH_BIRCH_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.old_growth_birch_forest_hills");
    /**
     * The field name says pine taiga, but the registered path is
     * "music.overworld.old_growth_taiga". Anything that resolves the sound by identifier must use
     * that path, not one derived from the field name. The same applies to the hills field on the
     * next line.
     */
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_OLD_GROWTH_PINE_TAIGA = registerSoundToCustomRegistry("music.overworld.old_growth_taiga");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_OLD_GROWTH_PINE_TAIGA_HILLS = registerSoundToCustomRegistry("music.overworld.old_growth_taiga_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_PLAINS = registerSoundToCustomRegistry("music.overworld.plains");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_PLAINS_HILLS = registerSoundToCustomRegistry("music.overworld.plains_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SAVANNA = registerSoundToCustomRegistry("music.overworld.savanna");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SAVANNA_HILLS = registerSoundToCustomRegistry("music.overworld.savanna_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SAVANNA_PLATEAU = registerSoundToCustomRegistry("music.overworld.savanna_plateau");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SNOWY_PLAINS = registerSoundToCustomRegistry("music.overworld.snowy_plains");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SNOWY_PLAINS_HILLS = registerSoundToCustomRegistry("music.overworld.snowy_plains_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SNOWY_SLOPES = registerSoundToCustomRegistry("music.overworld.snowy_slopes");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SNOWY_TAIGA = registerSoundToCustomRegistry("music.overworld.snowy_taiga");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SNOWY_TAIGA_HILLS = registerSoundToCustomRegistry("music.overworld.snowy_taiga_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SPARSE_JUNGLE = registerSoundToCustomRegistry("music.overworld.sparse_jungle");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SPARSE_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.sparse_jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_STONY_PEAKS = registerSoundToCustomRegistry("music.overworld.stony_peaks");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_STONY_SHORE = registerSoundToCustomRegistry("music.overworld.stony_shore");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_STONY_SHORE_HILLS = registerSoundToCustomRegistry("music.overworld.stony_shore_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SUNFLOWER_PLAINS = registerSoundToCustomRegistry("music.overworld.sunflower_plains");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_SWAMP = registerSoundToCustomRegistry("music.overworld.swamp");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_TAIGA = registerSoundToCustomRegistry("music.overworld.taiga");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_TAIGA_HILLS = registerSoundToCustomRegistry("music.overworld.taiga_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_WINDSWEPT_FOREST = registerSoundToCustomRegistry("music.overworld.windswept_forest");
    /**
     * The "mountain_" keys are separate registrations from their plain counterparts, for example
     * mountain_plains_hills versus plains_hills. Each gets its own identifier and SoundEvent
     * instance.
     */
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_BADLANDS = registerSoundToCustomRegistry("music.overworld.mountain_badlands");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_BADLANDS_PLATEAU = registerSoundToCustomRegistry("music.overworld.mountain_badlands_plateau");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_BADLANDS_PLATEAU = registerSoundToCustomRegistry("music.overworld.badlands_plateau");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_OLD_GROWTH_BIRCH_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_old_growth_birch_forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_BIRCH_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_birch_forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_FOREST_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_forest_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_OLD_GROWTH_PINE_TAIGA_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_old_growth_taiga_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_TAIGA_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_taiga_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_BAMBOO_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_bamboo_jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_SPARSE_JUNGLE_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_sparse_jungle_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_SAVANNA_PLATEAU = registerSoundToCustomRegistry("music.overworld.mountain_savanna_plateau");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_PLAINS_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_plains_hills");
    public static final Supplier<SoundEvent> MUSIC_OVERWORLD_MOUNTAIN_SAVANNA_HILLS = registerSoundToCustomRegistry("music.overworld.mountain_savanna_hills");

    /**
     * Builds the event for one key, adds it to the custom registry when that registry exists, and
     * returns a supplier fixed to that single instance. It is called once per field during class
     * initialization, so every field refers to its own distinct object.
     */
    private static Supplier<SoundEvent> registerSoundToCustomRegistry(String key) {
        // Joins the namespace constant with the given key. For example, "music.overworld.beach"
        // becomes enhancedbiomemusic:music.overworld.beach. The key must be a valid identifier
        // path, so a space or an uppercase letter would break this call.
        Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, key);
        // Builds a variable-range event, so the event carries no fixed hearing distance of its
        // own. The instance is created even when the registration step below is skipped.
        SoundEvent sound = SoundEvent.createVariableRangeEvent(id);
        // Registration happens only if ModRegistries.CUSTOM_SOUNDS is already set when this class
        // initializes. If that registry is still null, the event is silently left out of it, yet
        // the field still returns a usable supplier. Because fields run only once, a registry
        // created later never sees these events unless this class is initialized after it.
        if (ModRegistries.CUSTOM_SOUNDS != null) ModRegistries.CUSTOM_SOUNDS.register(id, sound);
        // The lambda captures the local event, so every get() returns the same object built above.
        // It does no lookup in any registry and does no further work.
        return () -> sound;
    }

    // Calling this loads the class, which runs the static registrations above.
    public static void registerBiomesSoundEventOverworld() {}
}
