/*
 * Plays a dedicated track in eight Overworld biomes (three peaks, grove, snowy slopes, dripstone
 * caves, lush caves, deep dark) by hooking both ends of the vanilla music manager's tick. The tail
 * hook sees the player in such a biome while nothing plays, no countdown runs and ModState's
 * checks allow it; it then records the biome and starts a countdown in ModState. The head hook
 * counts down and, on expiry with the player still there, starts the track. The head hook also
 * notices that track ending and tells ModState the biome's music was played. Creative mode cancels
 * any countdown, and losing the level or player clears state.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import static sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState.*;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;
import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public abstract class MusicManagerMixin {

    /**
     * Non-null while the manager holds a track; the hooks read it as "music is playing", whether
     * the track is vanilla or one started here.
     */
    @Shadow private SoundInstance currentMusic;
    @Shadow private int nextSongDelay;
    @Shadow public abstract void startPlaying(Music music);

    /**
     * Biome whose countdown is running; cleared when it expires, the player leaves that biome or
     * the biome is unknown, creative mode is on, or the world is gone.
     */
    @Unique private ResourceKey<Biome> pendingBiome = null;
    /**
     * Biome of the custom track started last, kept only until checkMusicEnded sees that track
     * stop; null means no started track still owes a played mark.
     */
    @Unique private ResourceKey<Biome> lastPlayedBiome = null;
    /**
     * Whether currentMusic was non-null at the previous check; a true-to-false change is what
     * marks a track as ended.
     */
    @Unique private boolean wasPlaying = false;

    /**
     * Builds a new direct holder from the supplier's value on each call, because the Music
     * constructor takes a holder rather than a bare sound event.
     */
    @Unique
    private Holder<SoundEvent> getHolder(Supplier<SoundEvent> supplier) {
        return Holder.direct(supplier.get());
    }

    /**
     * Used when the level or player disappears, so a countdown or pending played mark cannot carry
     * into the next session.
     */
    @Unique
    private void resetAllState() {
        pendingBiome = null;
        lastPlayedBiome = null;
        wasPlaying = false;
        // The countdown itself lives in ModState, so it is cleared there only if one is running.
        if (isWaitingForMusic()) {
            resetWaiting();
        }
    }

    /**
     * Example: a grove track starts, setting wasPlaying and lastPlayedBiome; while it plays
     * isPlaying stays true; on the first check after currentMusic turns null the grove flag is set
     * in ModState and lastPlayedBiome is cleared.
     */
    @Unique
    public void checkMusicEnded() {
        Minecraft client = Minecraft.getInstance();

        // Если игры нет, ничего не делаем
        if (client.level == null || client.player == null) {
            // Without a level or player the flags are left as they are; the tick hooks clear them
            // instead.
            return;
        }

        // Any track counts, so a vanilla track ending also flips wasPlaying, but only a non-null
        // lastPlayedBiome leads to a mark.
        boolean isPlaying = currentMusic != null;

        // Если музыка только что закончилась (была запущена, но остановилась)
        if (wasPlaying && !isPlaying && lastPlayedBiome != null) {
            // Отмечаем, что музыка этого биома была сыграна

            if (lastPlayedBiome == Biomes.FROZEN_PEAKS) {
                ModState.setHasPlayedFrozenPeaksMusic(true);
            } else if (lastPlayedBiome == Biomes.JAGGED_PEAKS) {
                ModState.setHasPlayedJaggedPeaksMusic(true);
            } else if (lastPlayedBiome == Biomes.STONY_PEAKS) {
                ModState.setHasPlayedStonyPeaksMusic(true);
            } else if (lastPlayedBiome == Biomes.DRIPSTONE_CAVES) {
                ModState.setHasPlayedCaveMusic(true);
            } else if (lastPlayedBiome == Biomes.LUSH_CAVES) {
                ModState.setHasPlayedLushCavesMusic(true);
            } else if (lastPlayedBiome == Biomes.DEEP_DARK) {
                ModState.setHasPlayedDeepDarkMusic(true);
            } else if (lastPlayedBiome == Biomes.GROVE) {
                ModState.setHasPlayedGroveMusic(true);
            } else if (lastPlayedBiome == Biomes.SNOWY_SLOPES) {
                ModState.setHasPlayedSnowySlopesMusic(true);
            }
            // Marked once: a later track ending is not this biome's track.
            lastPlayedBiome = null;
        }

        // Обновляем флаг состояния
        wasPlaying = isPlaying;
    }

    /**
     * Head hook: settles track-end bookkeeping, advances ModState timers, then fires an expired
     * countdown.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();

        if (client.level != null && client.player != null) {
            // Creative play gets no custom music: a running countdown is dropped and nothing else
            // in this hook runs.
            if (client.player.isCreative()) {
                if (isWaitingForMusic()) {
                    resetWaiting();
                    pendingBiome = null;
                }
                return;
            }

            // Runs before a new track can be started below, so a track that just ended is marked
            // before wasPlaying is set again.
            checkMusicEnded();

            // Тикаем таймеры
            tickTimers();

            // Example: a countdown of 3 becomes 2, 1, then 0 over three ticks; on the third the
            // wait is cleared before the biome check, so it fires once whether or not music
            // starts.
            if (isWaitingForMusic()) {
                decrementWaitTicks();
                if (getWaitTicks() <= 0) {
                    resetWaiting();

                    // Biome at the player's block position; null if the biome holder has no key.
                    ResourceKey<Biome> currentBiome = client.level.getBiome(client.player.blockPosition())
                            .unwrapKey().orElse(null);

                    // Music starts only if the player is still in the biome the countdown was
                    // started for.
                    if (pendingBiome != null && currentBiome != null && pendingBiome.equals(currentBiome)) {
                        Music customMusic = null;

                        // Each biome's permission and the global delay are checked again, since
                        // they may have changed during the countdown.
                        if (currentBiome == Biomes.JAGGED_PEAKS && canPlayJaggedPeaks()) {
                            if (!isGlobalDelayBlocked()) {
                                // Min and max delay are equal, so the gap before the next track is
                                // fixed; 6000 ticks is five minutes at 20 ticks per second.
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_JAGGED_PEAKS), 6000, 6000, false);
                            }
                        } else if (currentBiome == Biomes.FROZEN_PEAKS && canPlayFrozenPeaks()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FROZEN_PEAKS), 6000, 6000, false);
                            }
                        } else if (currentBiome == Biomes.STONY_PEAKS && canPlayStonyPeaks()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_STONY_PEAKS), 6000, 6000, false);
                            }
                        } else if (currentBiome == Biomes.DRIPSTONE_CAVES && canPlayCave()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DRIPSTONE_CAVES), 8400, 8400, false);
                            }
                        } else if (currentBiome == Biomes.LUSH_CAVES && canPlayLushCaves()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_LUSH_CAVES), 8400, 8400, false);
                            }
                        } else if (currentBiome == Biomes.DEEP_DARK && canPlayDeepDark()) {
                            if (!isGlobalDelayBlocked()) {
                                // Deep dark alone gets a range, 12000 to 24000 ticks, ten to
                                // twenty minutes.
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DEEP_DARK), 12000, 24000, false);
                            }
                        } else if (currentBiome == Biomes.GROVE && canPlayGrove()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_GROVE), 7200, 7200, false);
                            }
                        } else if (currentBiome == Biomes.SNOWY_SLOPES && canPlaySnowySlopes()) {
                            if (!isGlobalDelayBlocked()) {
                                customMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_SLOPES), 7200, 7200, false);
                            }
                        }

                        // Skipped if a track began during the countdown, so nothing is started
                        // over a playing track.
                        if (customMusic != null && currentMusic == null) {
                            startPlaying(customMusic);
                            // Сохраняем текущий биом как последний воспроизведенный
                            lastPlayedBiome = currentBiome;
                            // ModState keeps its own copy; only the local field is cleared by
                            // checkMusicEnded.
                            setLastPlayedBiome(currentBiome);
                            // Set directly so the next checkMusicEnded treats this track as
                            // started and can mark it when it ends.
                            wasPlaying = true;
                        }
                    }

                    // Cleared whether or not music started, so another attempt needs a fresh
                    // countdown from the tail hook.
                    pendingBiome = null;
                }
            }
        } else {
            // Level or player gone: wipe state, skipping the call when no biome is held.
            if (pendingBiome != null || lastPlayedBiome != null) {
                resetAllState();
            }
        }
    }

    /**
     * Tail hook: runs after the vanilla tick, reads the current biome and starts a countdown when
     * a custom track may follow.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void afterTick(CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();

        if (client.level != null && client.player != null) {
            if (client.player.isCreative()) {
                if (isWaitingForMusic()) {
                    resetWaiting();
                    pendingBiome = null;
                }
                return;
            }

            ResourceKey<Biome> currentBiome = client.level.getBiome(client.player.blockPosition())
                    .unwrapKey().orElse(null);
            // Height goes only to the mountain and slope wait starters; the cave ones take no
            // argument.
            int playerY = client.player.blockPosition().getY();

            if (currentBiome != null) {
                // Leaving the pending biome cancels its countdown, so the chain below can start
                // one for the new biome in the same tick.
                if (pendingBiome != null && !pendingBiome.equals(currentBiome)) {
                    if (isWaitingForMusic()) {
                        resetWaiting();
                    }
                    pendingBiome = null;
                }

                if (currentBiome == Biomes.JAGGED_PEAKS && canPlayJaggedPeaks()) {
                    // Requires no global delay, no playing track and no running countdown, so only
                    // one countdown exists and it is not restarted every tick.
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForJaggedPeaks(playerY);
                    }
                } else if (currentBiome == Biomes.FROZEN_PEAKS && canPlayFrozenPeaks()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForFrozenPeaks(playerY);
                    }
                } else if (currentBiome == Biomes.STONY_PEAKS && canPlayStonyPeaks()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForStonyPeaks(playerY);
                    }
                } else if (currentBiome == Biomes.GROVE && canPlayGrove()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForGrove(playerY);
                    }
                } else if (currentBiome == Biomes.SNOWY_SLOPES && canPlaySnowySlopes()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForSnowySlopes(playerY);
                    }
                } else if (currentBiome == Biomes.DRIPSTONE_CAVES && canPlayCave()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForCave();
                    }
                } else if (currentBiome == Biomes.LUSH_CAVES && canPlayLushCaves()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForLushCaves();
                    }
                } else if (currentBiome == Biomes.DEEP_DARK && canPlayDeepDark()) {
                    if (!isGlobalDelayBlocked() && currentMusic == null && !isWaitingForMusic()) {
                        pendingBiome = currentBiome;
                        startWaitingForDeepDark();
                    }
                }
            } else {
                // Unknown biome key: drop any countdown, since expiry could never match it.
                if (isWaitingForMusic()) {
                    resetWaiting();
                    pendingBiome = null;
                }
            }
        } else {
            if (pendingBiome != null || lastPlayedBiome != null) {
                resetAllState();
            }
        }
    }
}
