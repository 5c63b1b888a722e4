/*
 * Mixes into class_310 and, when method_1544 returns, replaces its class_10383 result with
 * biome-specific music while the player stands in one of the two biomes isPlayerInRiver checks.
 * The hook leaves the original result alone when there is no world or player, when the biome is
 * outside the minecraft namespace, or in the class_1934.field_9220 game mode. Otherwise it samples
 * a coarse grid around the player, weights each nearby biome by closeness and turns the heaviest
 * one into a class_5195 through getSoundEventForBiome. The result is cached in lastDetectedBiome,
 * lastPlayerPos and cachedBiomeMusic. It is reused until every eightieth call or until the player
 * moves away, and leaving the river clears it.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.class_10383;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5195;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class RiverMusicSystemMixin {

    /**
     * Half-width of the sampled grid and also the circular cutoff: samples whose squared offset
     * exceeds 30 * 30 = 900 are dropped.
     */
    @Unique
    private static final int SEARCH_RADIUS = 30;

    /**
     * Starting at -30, the offsets on each axis are -30, -14, 2 and 18; 34 fails the loop test,
     * and offset 0 is never sampled.
     */
    @Unique
    private static final int SEARCH_STEP = 16;
    /**
     * On each call where checkCounter is a multiple of 80, the cache test fails and a fresh search
     * runs even if the cached music is still usable.
     */
    @Unique
    private static final int CHECK_INTERVAL = 80;

    /**
     * Limit compared with the method_10262 value between the current position and lastPlayerPos;
     * above it the cache is neither reused nor kept.
     */
    @Unique
    private static final int CACHE_RESET_DISTANCE = 400;

    /**
     * isExcludedBiome rejects these keys as search results, although getSoundEventForBiome still
     * maps each of them to its own track.
     */
    @Unique
    private static final Set<class_5321<class_1959>> CAVE_BIOMES = new HashSet<>(Arrays.asList(
            class_1972.field_28107,
            class_1972.field_29218,
            class_1972.field_37543
    ));

    /**
     * Each of these sets sends all of its members to one shared track in getSoundEventForBiome;
     * membership uses contains, while single keys there are compared with ==.
     */
    @Unique
    private static final Set<class_5321<class_1959>> OCEAN_BIOMES = new HashSet<>(Arrays.asList(
            class_1972.field_9423,
            class_1972.field_9446,
            class_1972.field_9435,
            class_1972.field_9418,
            class_1972.field_9467,
            class_1972.field_9470,
            class_1972.field_9441,
            class_1972.field_9439,
            class_1972.field_9408
    ));

    @Unique
    private static final Set<class_5321<class_1959>> BEACH_BIOMES = new HashSet<>(Arrays.asList(
            class_1972.field_9434,
            class_1972.field_9478
    ));

    @Unique
    private static final Set<class_5321<class_1959>> C418_BIOMES = new HashSet<>(Arrays.asList(
            class_1972.field_35116,
            class_1972.field_35111,
            class_1972.field_35114,
            class_1972.field_9462
    ));

    @Unique
    private static final Set<class_5321<class_1959>> TAIGA_BIOMES = new HashSet<>(Arrays.asList(
            class_1972.field_35119,
            class_1972.field_35113
    ));

    /**
     * Biome behind cachedBiomeMusic; null means nothing is cached, and clearCache checks only this
     * field before resetting all three.
     */
    @Unique
    private class_5321<class_1959> lastDetectedBiome = null;

    /**
     * Anchor for the distance checks, stored through method_10062 when the cache is rebuilt and
     * moved only then.
     */
    @Unique
    private class_2338 lastPlayerPos = null;

    /**
     * Counts calls made while in a river; clearCache does not reset it.
     */
    @Unique
    private int checkCounter = 0;

    /**
     * Builds a new class_6880 through method_40223 from the supplier's value on every call;
     * nothing is memoized.
     */
    @Unique
    private class_6880<class_3414> getHolder(Supplier<? extends class_3414> supplier) {
        return class_6880.method_40223(supplier.get());
    }

    /**
     * Music handed to setReturnValue; it is set, reused and cleared together with
     * lastDetectedBiome and lastPlayerPos.
     */
    @Unique
    private class_5195 cachedBiomeMusic = null;

    /**
     * Guards against re-entry: a call that arrives while a search is running keeps the original
     * result. The finally block resets it, so an exception cannot leave it set.
     */
    @Unique
    private boolean isSearching = false;

    /**
     * Runs at the return of method_1544; cancellable allows setReturnValue to replace the value
     * the target computed, and every early return below keeps that value.
     */
    @Inject(method = "method_1544", at = @At("RETURN"), cancellable = true)
    private void replaceMusicForRiverBiome(CallbackInfoReturnable<class_10383> cir) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;

        // A biome holder with no key yields null here, which ends the hook.
        class_5321<class_1959> currentBiomeKey = client.field_1687.method_23753(client.field_1724.method_24515())
                .method_40230().orElse(null);

        if (currentBiomeKey == null || !currentBiomeKey.method_29177().method_12836().equals("minecraft")) {
            return;
        }

        // When field_1761 reports the class_1934.field_9220 game mode through method_2920, the
        // original music is kept.
        if (client.field_1761 != null && client.field_1761.method_2920() == class_1934.field_9220) {
            return;
        }

        class_1937 world = client.field_1687;
        class_2338 playerPos = client.field_1724.method_24515();

        // Outside the river keys the cache is dropped, so returning to a river always starts with
        // a search.
        if (!isPlayerInRiver(world, playerPos)) {
            clearCache();
            return;
        }

        // Incremented before the cache test; with the counter at 80, 160 and so on, the modulo is
        // 0 and a search is forced.
        checkCounter++;

        // Reuse the cached music between periodic checks while the player stays close to where it was found
        if (checkCounter % CHECK_INTERVAL != 0 && cachedBiomeMusic != null && lastPlayerPos != null && playerPos.method_10262(lastPlayerPos) <= CACHE_RESET_DISTANCE) {
            cir.setReturnValue(new class_10383(cachedBiomeMusic, 1.0F));
            return;
        }

        // Reached only when the cache could not be reused.
        if (isSearching) return;

        try {
            isSearching = true;

            class_5321<class_1959> nearestBiome = findNearestBiomeWithMusic(world, playerPos);
            if (nearestBiome == null) {
                clearCache();
                return;
            }

            // The music is rebuilt only when the winning biome changed, no anchor exists, or the
            // player moved past CACHE_RESET_DISTANCE. Otherwise the existing object is kept even
            // though a search ran, so moving within range of the anchor keeps the old music.
            if (!nearestBiome.equals(lastDetectedBiome) || lastPlayerPos == null || playerPos.method_10262(lastPlayerPos) > CACHE_RESET_DISTANCE) {
                lastDetectedBiome = nearestBiome;
                lastPlayerPos = playerPos.method_10062();
                cachedBiomeMusic = createMusicForBiome(nearestBiome);
            }

            // Null only if getSoundEventForBiome gave no holder; the original result then stands.
            if (cachedBiomeMusic == null) return;

            cir.setReturnValue(new class_10383(cachedBiomeMusic, 1.0F));
        } finally {
            isSearching = false;
        }
    }

    @Unique
    private boolean isPlayerInRiver(class_1937 world, class_2338 playerPos) {
        // True only for field_9438 and field_9463, the same two keys isExcludedBiome rejects, so
        // the search never picks the river the player stands in.
        class_6880<class_1959> biome = world.method_23753(playerPos);
        return biome.method_40225(class_1972.field_9438) || biome.method_40225(class_1972.field_9463);
    }

    @Unique
    private class_5321<class_1959> findNearestBiomeWithMusic(class_1937 world, class_2338 centerPos) {
        // Weights are summed per key across samples, so a biome covering several sample points can
        // outweigh a single closer one.
        Map<class_5321<class_1959>, Integer> biomeWeights = new HashMap<>();
        int radiusSq = SEARCH_RADIUS * SEARCH_RADIUS;
        int centerX = centerPos.method_10263();
        int centerZ = centerPos.method_10260();

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x += SEARCH_STEP) {
            int checkX = centerX + x;
            for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z += SEARCH_STEP) {
                class_2338 checkPos = new class_2338(checkX, centerPos.method_10264(), centerZ + z);
                // Positions failing method_22340 are skipped; if every sample is skipped or
                // filtered, the method returns null.
                if (!world.method_22340(checkPos)) continue;

                class_6880<class_1959> biomeHolder = world.method_23753(checkPos);
                Optional<class_5321<class_1959>> biomeKeyOpt = biomeHolder.method_40230();
                if (biomeKeyOpt.isEmpty()) continue;

                class_5321<class_1959> key = biomeKeyOpt.get();
                if (key == null || !key.method_29177().method_12836().equals("minecraft") || isExcludedBiome(key)) {
                    continue;
                }

                if (!hasBiomeMusic(key)) continue;

                int dx = checkPos.method_10263() - centerX;
                int dz = checkPos.method_10260() - centerZ;
                int distSq = dx * dx + dz * dz;

                // Only 9 of the 16 grid points pass: offsets (-30, 2) give 900 + 4 = 904 and are
                // dropped, while (2, 2) gives 8. The <= 0 branch cannot fire, because offset 0 is
                // not on the grid.
                if (distSq > radiusSq || distSq <= 0) continue;

                // Integer weight falls with distance: distSq 8 gives sqrt 2.83 + 1 = 3.83, cast to
                // 3, weight 333; offsets (18, 18) give 648, sqrt 25.46 + 1 = 26.46, cast to 26,
                // weight 38.
                int weight = 1000 / (int)(Math.sqrt(distSq) + 1.0);
                biomeWeights.put(key, biomeWeights.getOrDefault(key, 0) + weight);
            }
        }

        if (biomeWeights.isEmpty()) return null;

        class_5321<class_1959> bestBiome = null;
        int bestWeight = 0;

        // The strict > keeps the first entry seen on a tie, and HashMap iteration order decides
        // which one that is.
        for (Map.Entry<class_5321<class_1959>, Integer> entry : biomeWeights.entrySet()) {
            if (entry.getValue() > bestWeight) {
                bestWeight = entry.getValue();
                bestBiome = entry.getKey();
            }
        }

        return bestBiome;
    }

    @Unique
    private boolean isExcludedBiome(class_5321<class_1959> biomeKey) {
        // Identity comparison of the keys, unlike the contains lookup in CAVE_BIOMES.
        if (biomeKey == class_1972.field_9438 || biomeKey == class_1972.field_9463) {
            return true;
        }
        return CAVE_BIOMES.contains(biomeKey);
    }

    @Unique
    private boolean hasBiomeMusic(class_5321<class_1959> biomeKey) {
        return getSoundEventForBiome(biomeKey) != null;
    }

    @Unique
    private class_5195 createMusicForBiome(class_5321<class_1959> biomeKey) {
        class_6880<class_3414> soundEventHolder = getSoundEventForBiome(biomeKey);
        if (soundEventHolder == null) {
            return null;
        }
        // Every biome gets the same fixed arguments 6000, 6000 and false; only the sound holder
        // varies.
        return new class_5195(soundEventHolder, 6000, 6000, false);
    }

    @Unique
    private void clearCache() {
        // All three fields are assigned together on rebuild, so testing lastDetectedBiome alone
        // tells whether anything is cached.
        if (lastDetectedBiome != null) {
            lastDetectedBiome = null;
            cachedBiomeMusic = null;
            lastPlayerPos = null;
        }
    }

    @Unique
    private class_6880<class_3414> getSoundEventForBiome(class_5321<class_1959> biomeKey) {
        // Null keys and keys outside the minecraft namespace fall back to ONLY_C418_MUSIC.
        if (biomeKey == null || !biomeKey.method_29177().method_12836().equals("minecraft")) {
            return getHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC); // Защита от дерьма
        }

        // Keys are tested in order with == and the first match wins. Every path, including the
        // final line, returns a holder built by getHolder.
        if (biomeKey == class_1972.field_9417) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_JUNGLE);
        if (biomeKey == class_1972.field_9440) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BAMBOO_JUNGLE);
        if (biomeKey == class_1972.field_35118) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SPARSE_JUNGLE);
        if (biomeKey == class_1972.field_9424) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DESERT);
        if (biomeKey == class_1972.field_9471) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SWAMP);
        if (biomeKey == class_1972.field_38748) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MANGROVE_SWAMP);
        if (biomeKey == class_1972.field_34472) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_SLOPES);
        if (biomeKey == class_1972.field_35115) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FROZEN_PEAKS);
        if (biomeKey == class_1972.field_9453) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_ICE_SPIKES);
        if (biomeKey == class_1972.field_35117) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_PLAINS);
        if (biomeKey == class_1972.field_9454) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_TAIGA);
        if (biomeKey == class_1972.field_34471) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_GROVE);
        if (biomeKey == class_1972.field_9415) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BADLANDS);
        if (biomeKey == class_1972.field_9443) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_ERODED_BADLANDS);
        if (biomeKey == class_1972.field_35110) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_WOODED_BADLANDS);
        if (biomeKey == class_1972.field_9409) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FOREST);
        if (biomeKey == class_1972.field_9414) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FLOWER_FOREST);
        if (biomeKey == class_1972.field_9412) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BIRCH_FOREST);
        if (biomeKey == class_1972.field_9475) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DARK_FOREST);
        if (biomeKey == class_1972.field_35112) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_OLD_GROWTH_BIRCH_FOREST);
        if (biomeKey == class_1972.field_9420) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_TAIGA);
        if (TAIGA_BIOMES.contains(biomeKey)) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_OLD_GROWTH_PINE_TAIGA);
        if (OCEAN_BIOMES.contains(biomeKey)) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_OCEANS);
        if (BEACH_BIOMES.contains(biomeKey)) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BEACH);
        if (biomeKey == class_1972.field_9451) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_PLAINS);
        if (biomeKey == class_1972.field_9455) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SUNFLOWER_PLAINS);
        if (biomeKey == class_1972.field_34470) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MEADOW);
        if (biomeKey == class_1972.field_42720) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_CHERRY_GROVE);
        if (biomeKey == class_1972.field_9449) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SAVANNA);
        if (biomeKey == class_1972.field_9430) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SAVANNA_PLATEAU);
        if (biomeKey == class_1972.field_9419) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_STONY_SHORE);
        if (biomeKey == class_1972.field_34475) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_STONY_PEAKS);
        if (biomeKey == class_1972.field_34474) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_JAGGED_PEAKS);
        if (biomeKey == class_1972.field_28107) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DRIPSTONE_CAVES);
        if (biomeKey == class_1972.field_29218) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_LUSH_CAVES);
        if (biomeKey == class_1972.field_37543) return getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DEEP_DARK);
        if (C418_BIOMES.contains(biomeKey)) return getHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC);

        return getHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC);
    }
}
