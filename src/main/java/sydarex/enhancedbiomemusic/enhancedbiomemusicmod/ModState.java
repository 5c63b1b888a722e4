/*
 * Keeps the mod's music state in static fields: per-biome played flags, tick countdowns that block
 * replays, a wait countdown before music starts, the pale garden volume switch, and a music
 * frequency kept in a properties file. Each setHasPlayed method except plateau badlands starts a
 * shared global block and that biome's own block; each tickTimers call moves every positive timer
 * one step toward zero and clears a flag once its own timer is zero. The startWaitingFor methods
 * begin a wait only while the global block is off, and some also need a minimum height or a clear
 * biome block. resetOnWorldExit restores everything but the frequency.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ModState {

    // ========== Флаги воспроизведения музыки ==========
    private static boolean hasPlayedLushCavesMusic = false;
    private static boolean hasPlayedDeepDarkMusic = false;
    private static boolean hasPlayedGroveMusic = false;
    private static boolean hasPlayedSnowySlopesMusic = false;
    private static boolean hasPlayedJaggedPeaksMusic = false;
    private static boolean hasPlayedFrozenPeaksMusic = false;
    private static boolean hasPlayedStonyPeaksMusic = false;
    private static boolean hasPlayedCaveMusic = false;
    private static boolean hasPlayedMountainBadlands = false;
    private static boolean hasPlayedMountainHillsBadlands = false;
    /**
     * No timer belongs to this flag, so tickTimers never clears it; it stays set until
     * setHasPlayedPlateauBadlands(false) or resetOnWorldExit.
     */
    private static boolean hasPlayedPlateauBadlands = false;

    /**
     * Null means no biome recorded, which is also the value after resetOnWorldExit.
     */
    private static ResourceKey<Biome> lastPlayedBiome = null;

    // ========== Таймеры ожидания музыки ==========
    private static boolean isWaitingForMusic = false;
    /**
     * Counts down to zero through decrementWaitTicks; the start value comes from the WAIT_DELAY
     * constants, which are 0 for peaks.
     */
    private static int waitTicks = 0;

    // Отдельные задержки для кастомных звуков
    private static final int WAIT_DELAY_JAGGED_PEAKS = 0;
    private static final int WAIT_DELAY_FROZEN_PEAKS = 0;
    private static final int WAIT_DELAY_STONY_PEAKS = 0;
    private static final int WAIT_DELAY_CAVE = 100; // 5 секунд для пещер
    private static final int WAIT_DELAY_LUSH_CAVES = 200; // 10 секунд для пышных пещер
    private static final int WAIT_DELAY_DEEP_DARK = 600; // 30 секунд для темных пещер
    private static final int WAIT_DELAY_GROVE = 300; // 15 секунд для гровов
    private static final int WAIT_DELAY_SNOWY_SLOPES = 300; // 15 секунд для снежных склонов

    // ========== ТАЙМЕРЫ БЛОКИРОВКИ ==========
    // Общий таймер блокировки (используется для QuickStart таймера)
    private static int globalBlockTimer = 0;

    // Таймеры блокировок (tick countdown)
    private static int jaggedPeaksSelfBlockTimer = 0;
    /**
     * Each self block timer is set by its setHasPlayed method, counted down by tickTimers and read
     * by the matching canPlay method; while it is above zero the biome's played flag stays set.
     */
    private static int frozenPeaksSelfBlockTimer = 0;
    private static int stonyPeaksSelfBlockTimer = 0;
    private static int caveSelfBlockTimer = 0;
    private static int lushCavesSelfBlockTimer = 0;
    private static int deepDarkSelfBlockTimer = 0;
    private static int groveDelayBlockTimer = 0;
    private static int snowySlopesDelayBlockTimer = 0;
    private static int mountainSelfBlockTimer = 0;
    private static int mountainHillsSelfBlockTimer = 0;

    // ========== НАСТРАИВАЕМЫЕ ЗНАЧЕНИЯ ==========
    private static final int JAGGED_PEAKS_BLOCK_MINUTES = 23;
    /**
     * At 1200 ticks a minute, 23 minutes equals the 27600 ticks that the peak and mountain setters
     * assign, and 15 minutes equals the 18000 that deep dark uses.
     */
    private static final int FROZEN_PEAKS_BLOCK_MINUTES = 23;
    private static final int STONY_PEAKS_BLOCK_MINUTES = 23;
    private static final int CAVE_BLOCK_MINUTES = 24;
    private static final int LUSH_CAVES_BLOCK_OTHER_MINUTES = 3;
    private static final int LUSH_CAVES_BLOCK_SELF_MINUTES = 24;
    private static final int DEEP_DARK_BLOCK_MINUTES = 15;
    private static final int GROVE_BLOCK_MINUTES = 8;
    private static final int SNOWY_SLOPES_BLOCK_MINUTES = 8;
    private static final int GROVE_SELF_BLOCK_MINUTES = 26;
    private static final int SNOWY_SLOPES_SELF_BLOCK_MINUTES = 26;
    private static final int MOUNTAIN_BLOCK_MINUTES = 23;
    private static final int MOUNTAIN_HILLS_BLOCK_MINUTES = 8;
    private static final int MOUNTAIN_HILLS_SELF_BLOCK_MINUTES = 26;

    // Перевод в тики (1 минута = 1200 тиков)
    // Специфичные блокировки для гровов и снежных склонов
    private static final int GROVE_BLOCK_TICKS = GROVE_SELF_BLOCK_MINUTES * 60 * 20; // 31200 тиков
    /**
     * 26 minutes times 1200 gives 31200 ticks, the same length as the grove block.
     */
    private static final int SNOWY_SLOPES_BLOCK_TICKS = SNOWY_SLOPES_SELF_BLOCK_MINUTES * 60 * 20;
    /**
     * 3 minutes gives 3600 ticks, the global block that lush caves sets, far shorter than the 24
     * minute (28800 tick) lush caves self block on the next line.
     */
    private static final int LUSH_CAVES_BLOCK_OTHER_TICKS = LUSH_CAVES_BLOCK_OTHER_MINUTES * 60 * 20;
    private static final int LUSH_CAVES_BLOCK_SELF_TICKS = LUSH_CAVES_BLOCK_SELF_MINUTES * 60 * 20;
    // Минимальная высота для пиков и склонов
    private static final int MIN_HEIGHT_FOR_PEAKS_AND_SLOPES = 55;

    // ========== PALE GARDEN STATE ==========
    private static boolean isPaleGardenActive = false;
    /**
     * The setter keeps this between 0.06 and 0.3; 0.06 is also the start and reset value.
     */
    private static float paleGardenVolume = 0.06f;
    /**
     * The setter keeps this between 0 and 1; it starts and resets at 1.0.
     */
    private static float normalVolume = 1.0f;
    /**
     * Only stored and returned here, and set back to null by resetOnWorldExit.
     */
    private static ResourceKey<Biome> pendingBiomeForReset = null;

    // ========== МЕТОДЫ ДЛЯ РАБОТЫ С ФЛАГАМИ ==========

    public static boolean hasPlayedJaggedPeaksMusic() {
        return hasPlayedJaggedPeaksMusic;
    }

    /**
     * Passing true starts a 27600 tick (23 minute) global block and a self block of the same
     * length; passing false clears only the flag and leaves any running timers as they are.
     */
    public static void setHasPlayedJaggedPeaksMusic(boolean played) {
        hasPlayedJaggedPeaksMusic = played;
        // The global timer is assigned, not raised, so a later call with a shorter length, such as
        // grove's 9600, replaces a longer block that is still running.
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 27600;
            jaggedPeaksSelfBlockTimer = 27600;
        }
    }

    public static boolean hasPlayedFrozenPeaksMusic() {
        return hasPlayedFrozenPeaksMusic;
    }

    /**
     * Same lengths as jagged peaks: 27600 ticks for the global block and for the frozen peaks self
     * block.
     */
    public static void setHasPlayedFrozenPeaksMusic(boolean played) {
        hasPlayedFrozenPeaksMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 27600;
            frozenPeaksSelfBlockTimer = 27600;
        }
    }

    public static boolean hasPlayedStonyPeaksMusic() {
        return hasPlayedStonyPeaksMusic;
    }

    /**
     * Same lengths as jagged peaks: 27600 ticks for the global block and for the stony peaks self
     * block.
     */
    public static void setHasPlayedStonyPeaksMusic(boolean played) {
        hasPlayedStonyPeaksMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 27600;
            stonyPeaksSelfBlockTimer = 27600;
        }
    }

    public static boolean hasPlayedCaveMusic() {
        return hasPlayedCaveMusic;
    }

    /**
     * 28800 ticks is 24 minutes, used for both the global block and the cave self block.
     */
    public static void setHasPlayedCaveMusic(boolean played) {
        hasPlayedCaveMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 28800;
            caveSelfBlockTimer = 28800;
        }
    }

    public static boolean hasPlayedLushCavesMusic() {
        return hasPlayedLushCavesMusic;
    }

    /**
     * Two different lengths are set: the global block gets 3600 ticks (3 minutes) while the lush
     * caves self block gets 28800 ticks (24 minutes), so other biomes can start waiting long
     * before lush caves can play again.
     */
    public static void setHasPlayedLushCavesMusic(boolean played) {
        hasPlayedLushCavesMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = LUSH_CAVES_BLOCK_OTHER_TICKS;
            lushCavesSelfBlockTimer = LUSH_CAVES_BLOCK_SELF_TICKS;
        }
    }

    public static boolean hasPlayedGroveMusic() {
        return hasPlayedGroveMusic;
    }

    /**
     * Sets a 9600 tick (8 minute) global block and a 31200 tick (26 minute) grove block; the grove
     * block also stops startWaitingForGrove.
     */
    public static void setHasPlayedGroveMusic(boolean played) {
        hasPlayedGroveMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 9600;
            groveDelayBlockTimer = GROVE_BLOCK_TICKS;
        }
    }

    public static boolean hasPlayedSnowySlopesMusic() {
        return hasPlayedSnowySlopesMusic;
    }

    /**
     * Sets a 9600 tick global block and a 31200 tick snowy slopes block, which also stops
     * startWaitingForSnowySlopes.
     */
    public static void setHasPlayedSnowySlopesMusic(boolean played) {
        hasPlayedSnowySlopesMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 9600;
            snowySlopesDelayBlockTimer = SNOWY_SLOPES_BLOCK_TICKS;
        }
    }

    public static boolean hasPlayedMountainBadlands() {
        return hasPlayedMountainBadlands;
    }

    /**
     * 27600 ticks (23 minutes) for both the global block and the mountain self block.
     */
    public static void setHasPlayedMountainBadlands(boolean played) {
        hasPlayedMountainBadlands = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 27600;
            mountainSelfBlockTimer = 27600;
        }
    }

    public static boolean hasPlayedMountainHillsBadlands() {
        return hasPlayedMountainHillsBadlands;
    }

    /**
     * 9600 global ticks, plus a self block computed inline as 26 * 60 * 20 = 31200 ticks.
     */
    public static void setHasPlayedMountainHillsBadlands(boolean played) {
        hasPlayedMountainHillsBadlands = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 9600;
            mountainHillsSelfBlockTimer = MOUNTAIN_HILLS_SELF_BLOCK_MINUTES * 60 * 20;
        }
    }

    public static boolean hasPlayedPlateauBadlands() {
        return hasPlayedPlateauBadlands;
    }

    /**
     * Only the flag changes; no timer is started for plateau badlands.
     */
    public static void setHasPlayedPlateauBadlands(boolean played) {
        hasPlayedPlateauBadlands = played;
    }

    public static boolean hasPlayedDeepDarkMusic() {
        return hasPlayedDeepDarkMusic;
    }

    /**
     * 18000 ticks is 15 minutes, used for both the global block and the deep dark self block.
     */
    public static void setHasPlayedDeepDarkMusic(boolean played) {
        hasPlayedDeepDarkMusic = played;
        if (played) {
            // Устанавливаем глобальную блокировку и самоблокировку
            globalBlockTimer = 18000;
            deepDarkSelfBlockTimer = 18000;
        }
    }

    // ========== МЕТОДЫ ДЛЯ ПРОВЕРКИ БЛОКИРОВОК ==========

    public static boolean canPlayJaggedPeaks() {
        // True only when the flag is clear and the self block has run out; the global block is not
        // part of this test. After a normal play both conditions free up in the same tickTimers
        // call, because that call clears the flag as soon as the timer reaches zero.
        return !hasPlayedJaggedPeaksMusic && jaggedPeaksSelfBlockTimer == 0;
    }

    public static boolean canPlayFrozenPeaks() {
        return !hasPlayedFrozenPeaksMusic && frozenPeaksSelfBlockTimer == 0;
    }

    public static boolean canPlayStonyPeaks() {
        return !hasPlayedStonyPeaksMusic && stonyPeaksSelfBlockTimer == 0;
    }

    public static boolean canPlayCave() {
        return !hasPlayedCaveMusic && caveSelfBlockTimer == 0;
    }

    public static boolean canPlayLushCaves() {
        return !hasPlayedLushCavesMusic && lushCavesSelfBlockTimer == 0;
    }

    public static boolean canPlayDeepDark() {
        return !hasPlayedDeepDarkMusic && deepDarkSelfBlockTimer == 0;
    }

    public static boolean canPlayGrove() {
        // Reads the grove block timer, the same one that isGroveDelayBlocked tests and
        // setGroveDelayBlock sets.
        return !hasPlayedGroveMusic && groveDelayBlockTimer == 0;
    }

    public static boolean canPlaySnowySlopes() {
        return !hasPlayedSnowySlopesMusic && snowySlopesDelayBlockTimer == 0;
    }

    public static boolean canPlayMountainBadlands() {
        return !hasPlayedMountainBadlands && mountainSelfBlockTimer == 0;
    }

    public static boolean canPlayMountainHillsBadlands() {
        return !hasPlayedMountainHillsBadlands && mountainHillsSelfBlockTimer == 0;
    }

    // ========== МЕТОДЫ ДЛЯ ПРОВЕРКИ БЛОКИРОВОК ==========
    public static boolean isGlobalDelayBlocked() {
        // Only a positive value blocks; a zero or negative value left by setGlobalBlockTimer reads
        // as not blocked.
        return globalBlockTimer > 0;
    }

    // Для QuickStart таймера
    public static boolean isQuickStartBlocked() {
        // Same test as isGlobalDelayBlocked, on the same shared timer.
        return globalBlockTimer > 0;
    }

    public static boolean isGroveDelayBlocked() {
        return groveDelayBlockTimer > 0;
    }

    public static boolean isSnowySlopesDelayBlocked() {
        return snowySlopesDelayBlockTimer > 0;
    }

    public static boolean isLushCavesSelfBlocked() {
        return lushCavesSelfBlockTimer > 0;
    }

    public static int getGlobalBlockTimer() {
        return globalBlockTimer;
    }

    /**
     * Takes minutes and stores ticks: 20 minutes becomes 20 * 60 * 20 = 24000. Zero or negative
     * input gives no block, and because tickTimers only decrements positive values a negative
     * result stays until it is reassigned; inputs above 1789569 minutes overflow int.
     */
    public static void setGlobalBlockTimer(int minutes) {
        globalBlockTimer = minutes * 60 * 20; // Конвертация минут в тики
    }

    // ========== МЕТОДЫ УСТАНОВКИ БЛОКИРОВОК ==========

    private static void setGroveDelayBlock() {
        // Starts the 31200 tick grove block alone, without the global block or the played flag
        // that setHasPlayedGroveMusic also sets.
        groveDelayBlockTimer = GROVE_BLOCK_TICKS;
        // НЕ устанавливаем globalBlockTimer
    }

    private static void setSnowySlopesDelayBlock() {
        // Starts the 31200 tick snowy slopes block alone, leaving the global block and the played
        // flag as they are.
        snowySlopesDelayBlockTimer = SNOWY_SLOPES_BLOCK_TICKS;
        // НЕ устанавливаем globalBlockTimer
    }

    // ========== PALE GARDEN METHODS ==========

    public static boolean isPaleGardenActive() {
        return isPaleGardenActive;
    }

    public static void setPaleGardenActive(boolean active) {
        // Only switches which stored volume getTargetVolume returns; neither volume value changes.
        isPaleGardenActive = active;
    }

    public static float getPaleGardenVolume() {
        return paleGardenVolume;
    }

    public static void setPaleGardenVolume(float volume) {
        // 0.5 gives 0.3 and 0.01 gives 0.06; a NaN passes through both Math calls unchanged.
        paleGardenVolume = Math.max(0.06f, Math.min(volume, 0.3f));
    }

    public static float getNormalVolume() {
        return normalVolume;
    }

    public static void setNormalVolume(float volume) {
        // 1.5 gives 1.0 and -0.2 gives 0.0.
        normalVolume = Math.max(0.0f, Math.min(volume, 1.0f));
    }

    public static float getTargetVolume() {
        return isPaleGardenActive ? paleGardenVolume : normalVolume;
    }

    public static ResourceKey<Biome> getLastPlayedBiome() {
        return lastPlayedBiome;
    }

    public static void setLastPlayedBiome(ResourceKey<Biome> biome) {
        lastPlayedBiome = biome;
    }

    // ========== МЕТОДЫ ДЛЯ ОЖИДАНИЯ МУЗЫКИ ==========

    public static boolean isWaitingForMusic() {
        return isWaitingForMusic;
    }

    public static int getWaitTicks() {
        return waitTicks;
    }

    public static void decrementWaitTicks() {
        // Stops at zero and leaves isWaitingForMusic set, so the wait does not end here;
        // resetWaiting ends it.
        if (waitTicks > 0) {
            waitTicks--;
        }
    }

    /**
     * Peaks start waiting with 0 ticks, so music may follow at once. If blocked or below
     * MIN_HEIGHT_FOR_PEAKS_AND_SLOPES (y 55), the current waiting state is kept, not reset.
     */
    public static void startWaitingForJaggedPeaks(int playerY) {
        // Проверяем глобальную блокировку и высоту
        if (!isGlobalDelayBlocked() && playerY >= MIN_HEIGHT_FOR_PEAKS_AND_SLOPES) {
            // A call while a wait is already running restarts it from this delay; with a delay of
            // 0 the countdown is already finished.
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_JAGGED_PEAKS;
        }
    }

    /**
     * Checks only the global block and the y 55 minimum, then starts a wait of 0 ticks.
     */
    public static void startWaitingForFrozenPeaks(int playerY) {
        // Проверяем глобальную блокировку и высоту
        if (!isGlobalDelayBlocked() && playerY >= MIN_HEIGHT_FOR_PEAKS_AND_SLOPES) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_FROZEN_PEAKS;
        }
    }

    /**
     * Checks only the global block and the y 55 minimum, then starts a wait of 0 ticks.
     */
    public static void startWaitingForStonyPeaks(int playerY) {
        // Проверяем глобальную блокировку и высоту
        if (!isGlobalDelayBlocked() && playerY >= MIN_HEIGHT_FOR_PEAKS_AND_SLOPES) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_STONY_PEAKS;
        }
    }

    /**
     * All three checks must pass: no global block, no grove block and y at least 55; the wait is
     * then 300 ticks, 15 seconds at 20 ticks a second. At y 54 nothing changes.
     */
    public static void startWaitingForGrove(int playerY) {
        // Проверяем глобальную блокировку, specific grove block и высоту
        if (!isGlobalDelayBlocked() && !isGroveDelayBlocked() && playerY >= MIN_HEIGHT_FOR_PEAKS_AND_SLOPES) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_GROVE;
        }
    }

    /**
     * Same three checks as grove, using the snowy slopes block, and the same 300 tick wait.
     */
    public static void startWaitingForSnowySlopes(int playerY) {
        // Проверяем глобальную блокировку, specific snowy slopes block и высоту
        if (!isGlobalDelayBlocked() && !isSnowySlopesDelayBlocked() && playerY >= MIN_HEIGHT_FOR_PEAKS_AND_SLOPES) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_SNOWY_SLOPES;
        }
    }

    /**
     * Only the global block is checked, with no height limit; the wait is 100 ticks.
     */
    public static void startWaitingForCave() {
        if (!isGlobalDelayBlocked()) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_CAVE;
        }
    }

    /**
     * Checks the global block and the lush caves self block; the wait is 200 ticks, 10 seconds.
     */
    public static void startWaitingForLushCaves() {
        if (!isGlobalDelayBlocked() && !isLushCavesSelfBlocked()) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_LUSH_CAVES;
        }
    }

    /**
     * Only the global block is checked; the wait is 600 ticks, 30 seconds.
     */
    public static void startWaitingForDeepDark() {
        if (!isGlobalDelayBlocked()) {
            isWaitingForMusic = true;
            waitTicks = WAIT_DELAY_DEEP_DARK;
        }
    }

    public static void resetWaiting() {
        // Clears both the waiting flag and the countdown; resetOnWorldExit does the same.
        isWaitingForMusic = false;
        waitTicks = 0;
    }

    // ========== МЕТОДЫ ДЛЯ ОБНОВЛЕНИЯ ТАЙМЕРОВ ==========

    public static void tickTimers() {
        // Глобальный таймер блокировки
        if (globalBlockTimer > 0) globalBlockTimer--;

        // Таймеры самоблокировки
        if (jaggedPeaksSelfBlockTimer > 0) jaggedPeaksSelfBlockTimer--;
        // Each timer moves down by one per call and stops at zero, and negative values are left
        // alone. The wait countdown is not touched here; only decrementWaitTicks moves it.
        if (frozenPeaksSelfBlockTimer > 0) frozenPeaksSelfBlockTimer--;
        if (stonyPeaksSelfBlockTimer > 0) stonyPeaksSelfBlockTimer--;
        if (caveSelfBlockTimer > 0) caveSelfBlockTimer--;
        if (lushCavesSelfBlockTimer > 0) lushCavesSelfBlockTimer--;
        if (deepDarkSelfBlockTimer > 0) deepDarkSelfBlockTimer--;

        // Таймеры для блокировки гровов и снежных склонов
        if (groveDelayBlockTimer > 0) groveDelayBlockTimer--;
        if (snowySlopesDelayBlockTimer > 0) snowySlopesDelayBlockTimer--;

        // Таймеры для гор
        if (mountainSelfBlockTimer > 0) mountainSelfBlockTimer--;
        if (mountainHillsSelfBlockTimer > 0) mountainHillsSelfBlockTimer--;

        // Проверка сброса флагов после окончания самоблокировки
        if (jaggedPeaksSelfBlockTimer == 0) {
            // The decrements above run first, so a timer at 1 reaches 0 and clears its flag in the
            // same call; a flag set with its timer still positive is kept.
            hasPlayedJaggedPeaksMusic = false;
        }

        if (frozenPeaksSelfBlockTimer == 0) {
            hasPlayedFrozenPeaksMusic = false;
        }

        if (stonyPeaksSelfBlockTimer == 0) {
            hasPlayedStonyPeaksMusic = false;
        }

        if (caveSelfBlockTimer == 0) {
            hasPlayedCaveMusic = false;
        }

        if (lushCavesSelfBlockTimer == 0) {
            hasPlayedLushCavesMusic = false;
        }

        if (deepDarkSelfBlockTimer == 0) {
            hasPlayedDeepDarkMusic = false;
        }

        // Проверка сброса для гровов и снежных склонов
        if (groveDelayBlockTimer == 0) {
            hasPlayedGroveMusic = false;
        }

        if (snowySlopesDelayBlockTimer == 0) {
            hasPlayedSnowySlopesMusic = false;
        }

        // Проверка сброса для гор
        if (mountainSelfBlockTimer == 0) {
            hasPlayedMountainBadlands = false;
        }

        if (mountainHillsSelfBlockTimer == 0) {
            hasPlayedMountainHillsBadlands = false;
        }
    }

    // ========== МЕТОДЫ ДЛЯ СБРОСА СОСТОЯНИЯ ==========

    public static void resetOnWorldExit() {
        // Returns every flag, timer, biome key, wait value and pale garden value to its starting
        // value; musicFrequencyMinutes and the config file are left as they are.
        hasPlayedLushCavesMusic = false;
        hasPlayedDeepDarkMusic = false;
        hasPlayedGroveMusic = false;
        hasPlayedSnowySlopesMusic = false;
        hasPlayedJaggedPeaksMusic = false;
        hasPlayedFrozenPeaksMusic = false;
        hasPlayedStonyPeaksMusic = false;
        hasPlayedCaveMusic = false;
        hasPlayedMountainBadlands = false;
        hasPlayedMountainHillsBadlands = false;
        hasPlayedPlateauBadlands = false;

        // СБРАСЫВАЕМ ТАЙМЕРЫ БЛОКИРОВКИ
        jaggedPeaksSelfBlockTimer = 0;
        frozenPeaksSelfBlockTimer = 0;
        stonyPeaksSelfBlockTimer = 0;
        caveSelfBlockTimer = 0;
        lushCavesSelfBlockTimer = 0;
        deepDarkSelfBlockTimer = 0;
        groveDelayBlockTimer = 0;
        snowySlopesDelayBlockTimer = 0;
        mountainSelfBlockTimer = 0;
        mountainHillsSelfBlockTimer = 0;

        lastPlayedBiome = null;
        isWaitingForMusic = false;
        waitTicks = 0;

        // СБРАСЫВАЕМ ГЛОБАЛЬНЫЙ ТАЙМЕР
        globalBlockTimer = 0;

        pendingBiomeForReset = null;
        isPaleGardenActive = false;
        paleGardenVolume = 0.06f;
        normalVolume = 1.0f;
    }

    public static void setPendingBiome(ResourceKey<Biome> biome) {
        pendingBiomeForReset = biome;
    }

    public static ResourceKey<Biome> getPendingBiome() {
        return pendingBiomeForReset;
    }

    public static void resetAllState() {
        // Same effect as resetOnWorldExit, which it calls directly.
        resetOnWorldExit();
    }

    // ========== ЧАСТОТА МУЗЫКИ ==========
    private static final Path CONFIG_FILE = Paths.get("config", "enhancedbiomemusic.properties");
    /**
     * Minutes of the music frequency setting, read from the config when this class is first loaded
     * (20 if there is none); loading does not start a block.
     */
    private static int musicFrequencyMinutes = loadMusicFrequencyMinutes();

    public static int getMusicFrequencyMinutes() {
        return musicFrequencyMinutes;
    }

    /**
     * Stores the minutes, starts the global block with them and saves the config on every call.
     */
    public static void setMusicFrequencyMinutes(int minutes) {
        // The block uses the same number of minutes, so 20 gives a 24000 tick global block
        // starting now.
        musicFrequencyMinutes = minutes;
        setGlobalBlockTimer(minutes);
        Properties config = new Properties();
        config.setProperty("musicFrequencyMinutes", Integer.toString(minutes));
        try {
            // CONFIG_FILE is a relative path, so the directory is created under the process
            // working directory before the writer opens the file.
            Files.createDirectories(CONFIG_FILE.getParent());
            // newBufferedWriter replaces any existing file, so the file holds only this one key
            // afterwards.
            try (Writer out = Files.newBufferedWriter(CONFIG_FILE)) {
                config.store(out, "Enhanced Biome Music");
            }
        } catch (IOException e) {
            // A failed write is only printed; the in-memory minutes and the block timer are
            // already set.
            e.printStackTrace();
        }
    }

    private static int loadMusicFrequencyMinutes() {
        Properties config = new Properties();
        // A missing or unreadable file throws IOException and yields 20; an absent key yields 20
        // through the default; a value that is not a whole number yields 20 through
        // NumberFormatException. Zero or negative numbers are returned as read.
        try (Reader in = Files.newBufferedReader(CONFIG_FILE)) {
            config.load(in);
            return Integer.parseInt(config.getProperty("musicFrequencyMinutes", "20"));
        } catch (IOException | NumberFormatException e) {
            return 20;
        }
    }
}
