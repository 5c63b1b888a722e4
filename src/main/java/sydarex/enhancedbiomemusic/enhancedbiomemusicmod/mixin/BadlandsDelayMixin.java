/*
 * Picks extra music for the badlands biomes from the tick of the client music manager, using the
 * terrain around the player. Each tick it counts down its own replay timers and clears its state
 * when the world is left, then stops while a track is playing or the player is outside the three
 * badlands biomes. Sampled surface heights decide between a mountain case, whose track starts at
 * once, and a hills case, whose track starts after a 300-tick delay. Both cases check and set the
 * shared global block in ModState, so other music logic using it is held off for a while after
 * each play.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;
import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public class BadlandsDelayMixin {


    /**
     * Used both for the player's own Y and for the sampled surface heights in both terrain checks.
     */
    @Unique private static final int MOUNTAIN_HEIGHT = 145;
    /**
     * Hills delay in ticks: 15 seconds at 20 ticks per second, so 300 ticks.
     */
    private static final int MOUNTAIN_HILLS_DELAY = 15 * 20;
    /**
     * The two global values go to ModState.setGlobalBlockTimer unchanged, while the two self-block
     * values are multiplied by 1200 ticks per minute, so 23 becomes 27600 ticks and 26 becomes
     * 31200.
     */
    private static final int GLOBAL_BLOCK_MINUTES_MOUNTAIN = 23;
    private static final int GLOBAL_BLOCK_MINUTES_HILLS = 8;
    private static final int HILLS_SELF_BLOCK_MINUTES = 26;
    private static final int MOUNTAIN_SELF_BLOCK_MINUTES = 23;

    @Shadow private Minecraft minecraft;
    @Shadow private SoundInstance currentMusic;
    @Shadow public void startPlaying(Music music) {}

    /**
     * Ticks left before the hills track plays, and 2 in pendingType while such a play is armed, 0
     * otherwise.
     */
    @Unique private int delayTicks = 0;
    @Unique private int pendingType = 0;
    @Unique private int lastMountainType = 0;

    // Self-block timers in ticks, counting down to 0

    private int mountainSelfBlockTimer = 0;
    private int hillsSelfBlockTimer = 0;

    /**
     * Last seen world state, so that leaving a world is caught on the first tick where the level
     * turns null.
     */
    @Unique private boolean worldLoaded = false;
    /**
     * Built on first use and reused for every later play.
     */
    @Unique private Music mountainMusic = null;
    @Unique private Music hillsMusic = null;

    @Unique
    private Holder<SoundEvent> getHolder(Supplier<SoundEvent> supplier) {
        // Calls the supplier on each use and wraps the event in a direct holder, since Music takes
        // a holder.
        return Holder.direct(supplier.get());
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Level level = minecraft.level;



        // Runs before any early return, so the timers run out even while music plays or the player
        // is elsewhere.
        if (hillsSelfBlockTimer > 0) hillsSelfBlockTimer--;
        if (mountainSelfBlockTimer > 0) mountainSelfBlockTimer--;

        if (level != null && !worldLoaded) {
            worldLoaded = true;
        } else if (level == null && worldLoaded) {
            // Clears the shared global block and all local state, so a new world starts with no
            // delay or self-block.
            ModState.resetOnWorldExit();
            worldLoaded = false;
            delayTicks = 0;
            pendingType = 0;
            lastMountainType = 0;
            hillsSelfBlockTimer = 0;
            mountainSelfBlockTimer = 0;
            return;
        }

        if (level == null || minecraft.player == null) {
            return;
        }

        // While a track is playing nothing starts, and an armed hills delay is paused, because the
        // countdown lies further down.
        if (currentMusic != null) {
            return;
        }

        BlockPos pos = minecraft.player.blockPosition();
        Holder<Biome> biome = level.getBiome(pos);
        boolean isBadlands = biome.is(Biomes.BADLANDS) ||
                biome.is(Biomes.ERODED_BADLANDS) ||
                biome.is(Biomes.WOODED_BADLANDS);

        if (!isBadlands) {
            return;
        }
        int playerY = pos.getY();
        // Mountain needs the player at height 145 or more and at least three high columns close
        // by; hills only needs one high column within 32 blocks.
        boolean isMountain = playerY >= MOUNTAIN_HEIGHT && hasHighPoints(level, pos);
        boolean isHillsNearby = hasMountainsNearby(level, pos);

        int currentMountainType = 0;
        if (isMountain) {
            currentMountainType = 3;
        } else if (isHillsNearby) {
            currentMountainType = 2;
        }

        // An armed hills delay is kept here, not cleared, and resumes once the player is near
        // hills again.
        if (currentMountainType == 0) {
            lastMountainType = 0;
            return;
        }
        if (currentMountainType == 3) {
            // Unlike hills, the mountain track plays on the same tick, with no delay.
            if (mountainSelfBlockTimer > 0) return;
            if (!ModState.isGlobalDelayBlocked()) {
                if (mountainMusic == null) {
                    mountainMusic = new Music(
                            getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MOUNTAIN_BADLANDS),
                            20 * 300, 20 * 300, false
                    );
                }
                startPlaying(mountainMusic);
                ModState.setGlobalBlockTimer(GLOBAL_BLOCK_MINUTES_MOUNTAIN);
                mountainSelfBlockTimer = MOUNTAIN_SELF_BLOCK_MINUTES * 1200;
                lastMountainType = 3;
            }
            return;
        }

        if (currentMountainType == 2) {
            if (hillsSelfBlockTimer > 0) return;
            // Arms only when nothing is pending, so the delay is set once and not restarted on
            // each tick.
            if (!ModState.isGlobalDelayBlocked() && delayTicks <= 0 && pendingType == 0) {
                delayTicks = MOUNTAIN_HILLS_DELAY;
                pendingType = 2;
            }
        }

        if (delayTicks > 0) {
            delayTicks--;
            // The global block is checked again when the delay ends, since it may have been set
            // during the 300 ticks; a blocked end drops the pending play, so hills can arm again.
            if (delayTicks == 0 && pendingType == 2 && !ModState.isGlobalDelayBlocked()) {
                if (hillsMusic == null) {
                    hillsMusic = new Music(
                            getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MOUNTAIN_BADLANDS_PLATEAU),
                            20 * 360, 20 * 360, false
                    );
                }
                startPlaying(hillsMusic);
                ModState.setGlobalBlockTimer(GLOBAL_BLOCK_MINUTES_HILLS);
                hillsSelfBlockTimer = HILLS_SELF_BLOCK_MINUTES * 1200;
                pendingType = 0;
                lastMountainType = 2;
            }
            // A delay that ends while globally blocked drops its play here, without setting the
            // hills self-block.
            if (delayTicks == 0) pendingType = 0;
        }
    }

    @Unique
    private boolean hasHighPoints(Level level, BlockPos center) {
        int high = 0;
        // Samples a 7 by 7 grid of 49 columns, 4 blocks apart, within 12 blocks of the player;
        // ++high runs only for high columns and returns as soon as the third is found.
        for (int dx = -12; dx <= 12; dx += 4) {
            for (int dz = -12; dz <= 12; dz += 4) {
                int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, center.getX() + dx, center.getZ() + dz);
                if (y >= MOUNTAIN_HEIGHT && ++high >= 3) return true;
            }
        }
        return high >= 3;
    }

    @Unique
    private boolean hasMountainsNearby(Level level, BlockPos center) {
        // Samples a 9 by 9 grid of 81 columns, 8 blocks apart, within 32 blocks, and stops at the
        // first surface at or above 145.
        for (int dx = -32; dx <= 32; dx += 8) {
            for (int dz = -32; dz <= 32; dz += 8) {
                int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, center.getX() + dx, center.getZ() + dz);
                if (y >= MOUNTAIN_HEIGHT) {
                    return true;
                }
            }
        }
        return false;
    }
}
