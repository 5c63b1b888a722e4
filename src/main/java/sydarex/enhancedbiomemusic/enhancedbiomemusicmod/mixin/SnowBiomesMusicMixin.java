/*
 * Replaces the music picked for snowy taiga and snowy plains with custom tracks chosen by what
 * lies around the player. Each call of getSituationalMusic first needs a world, a player and one
 * of four snowy biomes; otherwise the vanilla choice stands. A scan of nearby chunks for grove and
 * snowy slopes, plus a height test, is stored in cache fields and reused until a countdown runs
 * out or the player's chunk changes. processMusicWithCache then maps the current biome and those
 * flags to a Music object that is built on first use.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public class SnowBiomesMusicMixin {

    /**
     * Counted in calls of the injected method, not in time: after a scan, the next 40 calls in the
     * same chunk reuse the cached flags and the 41st rescans.
     */
    @Unique private static final int COOLDOWN_MAX = 40; //время обновления кэша
    /**
     * A radius of 2 scans a 5 by 5 square of chunks centred on the player's chunk, 80 by 80
     * blocks, with up to five biome samples each, so at most 125 lookups per biome searched.
     */
    @Unique private static final int CHUNK_CHECK_RADIUS = 2; //радиус проверки чанков
    
    /**
     * Compared with >= against the player's block Y, so standing at Y 106 already counts as hilly.
     */
    private static final int HILL_HEIGHT = 106;        //минимальная высота, с которой считаем местность холмистой
    
    @Unique private int nearbyBiomeCooldown = 0;
    @Unique private boolean cachedHasGroveNearby = false;
    @Unique private boolean cachedHasSnowySlopesNearby = false;
    /**
     * Null until the first scan, which forces the reset branch on the first snowy call.
     */
    @Unique private ChunkPos lastCheckChunkPos = null;
    @Unique private boolean cachedIsHilly = false;
    
    /**
     * Each Music is built on first use and then reused; groveMusic and snowySlopesMusic are shared
     * by the taiga and plains branches.
     */
    @Unique private Music snowyTaigaMusic = null;
    @Unique private Music snowyPlainsMusic = null;
    @Unique private Music groveMusic = null;
    @Unique private Music snowySlopesMusic = null;
    @Unique private Music snowyTaigaHillsMusic = null;
    @Unique private Music snowyPlainsHillsMusic = null;

    // ХЕЛПЕР

    @Unique
    private Holder<SoundEvent> getHolder(Supplier<SoundEvent> supplier) {
        // Holder.direct wraps the sound event without a registry lookup; the supplier is only
        // asked while the matching Music field is still null.
        return Holder.direct(supplier.get());
    }

    // МИКСИН

    @Inject(method = "getSituationalMusic", at = @At("HEAD"), cancellable = true)
    private void overrideNearbyBiomeMusic(CallbackInfoReturnable<Music> cir) {
        // At runtime this mixin is part of Minecraft, so the cast through Object turns this into
        // the client; a direct cast would not compile.
        Minecraft client = (Minecraft)(Object)this;
        
        // Returning without setting a value leaves vanilla music selection in place.
        if (client.level == null || client.player == null) return;

        //проверка на ванилла биомы
        ResourceKey<Biome> biomeKey = client.level.getBiome(client.player.blockPosition()).unwrapKey().orElse(null);
        // A biome holder without a registry key also falls back to vanilla music.
        if (biomeKey == null || !biomeKey.registry().toString().contains("minecraft")) return;

        BlockPos playerPos = client.player.blockPosition();
        Holder<Biome> currentBiome = client.level.getBiome(playerPos);
        int playerY = playerPos.getY(); //получаем высоту игрока

        // Grove and snowy slopes count here so the cache logic runs, but processMusicWithCache
        // sets nothing for them and vanilla music plays.
        boolean isSnowyBiome = currentBiome.is(Biomes.SNOWY_TAIGA) ||
                currentBiome.is(Biomes.SNOWY_PLAINS) ||
                currentBiome.is(Biomes.GROVE) ||
                currentBiome.is(Biomes.SNOWY_SLOPES); //снежные биомы и ключ
        
        if (!isSnowyBiome) return; //если не в одном из снежных, ничего не меняем

        // The arithmetic shift floors, so negative coordinates land in the right chunk: X -1 gives
        // chunk -1, X -17 gives chunk -2.
        ChunkPos currentChunkPos = new ChunkPos(playerPos.getX() >> 4, playerPos.getZ() >> 4); //текущий чанк
        // Entering a new chunk zeroes the cooldown, so this very call rescans instead of using
        // flags measured in another chunk.
        if (lastCheckChunkPos == null || !lastCheckChunkPos.equals(currentChunkPos)) { //сброс кэша если чанк сменился
            cachedHasGroveNearby = false;
            cachedHasSnowySlopesNearby = false;
            cachedIsHilly = false;
            nearbyBiomeCooldown = 0;
        }

        // The cache is keyed only by chunk, so a height or biome change inside one chunk shows up
        // after at most 40 more calls.
        if (this.nearbyBiomeCooldown > 0) { //пока не обновилось, берём из кэша
            this.nearbyBiomeCooldown--;
            processMusicWithCache(cir, currentBiome, this.cachedHasGroveNearby, this.cachedHasSnowySlopesNearby, this.cachedIsHilly);
            return;
        }

        this.nearbyBiomeCooldown = COOLDOWN_MAX; //сброс таймера
        // Recording the chunk only when a scan happens ties the cache to the chunk it was measured
        // in.
        this.lastCheckChunkPos = currentChunkPos; //и обновление позиции чанка

        //проверка расположения биомов
        boolean hasGroveNearby = isBiomeNearbyOptimized(client, playerPos, Biomes.GROVE);
        boolean hasSnowySlopesNearby = isBiomeNearbyOptimized(client, playerPos, Biomes.SNOWY_SLOPES);
        
        //проверка на хилл
        boolean isHilly = false;
        // Only the two biomes that have hill tracks get a height test; grove and slopes keep
        // false.
        if (currentBiome.is(Biomes.SNOWY_TAIGA) || currentBiome.is(Biomes.SNOWY_PLAINS)) {
            isHilly = playerY >= HILL_HEIGHT;
        }

        //запись в кэш
        this.cachedHasGroveNearby = hasGroveNearby;
        this.cachedHasSnowySlopesNearby = hasSnowySlopesNearby;
        this.cachedIsHilly = isHilly;

        processMusicWithCache(cir, currentBiome, hasGroveNearby, hasSnowySlopesNearby, isHilly);
    }

    /**
     * Priority per biome is grove nearby, then snowy slopes nearby, then height, then the biome's
     * own track; the first match sets the return value, which cancels vanilla selection. Example:
     * in snowy plains at Y 120 with slopes nearby, the slopes track wins over the plains hills
     * track.
     */
    @Unique
    private void processMusicWithCache(CallbackInfoReturnable<Music> cir, Holder<Biome> currentBiome, boolean hasGroveNearby, boolean hasSnowySlopesNearby, boolean isHilly) { 
        if (currentBiome.is(Biomes.SNOWY_TAIGA)) {
            if(hasGroveNearby) {
                if(this.groveMusic == null) {
                    // Nearby-biome and hill tracks use 7200 ticks as both minimum and maximum
                    // delay, and false means the playing track is not cut off.
                    this.groveMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_GROVE), 7200, 7200, false);
                }
                cir.setReturnValue(this.groveMusic);
                return;
            }
            if(hasSnowySlopesNearby) {
                if(this.snowySlopesMusic == null) {
                    this.snowySlopesMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_SLOPES), 7200, 7200, false);
                }
                cir.setReturnValue(this.snowySlopesMusic);
                return;
            }
            // добавляем проверку на хилл
            if(isHilly) {
                if(this.snowyTaigaHillsMusic == null) {
                    this.snowyTaigaHillsMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_TAIGA_HILLS), 7200, 7200, false);
                }
                cir.setReturnValue(this.snowyTaigaHillsMusic);
                return;
            }
            if(this.snowyTaigaMusic == null) {
                // The plain biome tracks instead wait a random 12000 to 24000 ticks.
                this.snowyTaigaMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_TAIGA), 12000, 24000, false);
            }
            cir.setReturnValue(this.snowyTaigaMusic);
        } else if (currentBiome.is(Biomes.SNOWY_PLAINS)) {
            if(hasGroveNearby) {
                if(this.groveMusic == null) {
                    this.groveMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_GROVE), 7200, 7200, false);
                }
                cir.setReturnValue(this.groveMusic);
                return;
            }
            if(hasSnowySlopesNearby) {
                if(this.snowySlopesMusic == null) {
                    this.snowySlopesMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_SLOPES), 7200, 7200, false);
                }
                cir.setReturnValue(this.snowySlopesMusic);
                return;
            }
            // аналогично для SNOWY_PLAINS
            if(isHilly) {
                if(this.snowyPlainsHillsMusic == null) {
                    this.snowyPlainsHillsMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_PLAINS_HILLS), 7200, 7200, false);
                }
                cir.setReturnValue(this.snowyPlainsHillsMusic);
                return;
            }
            if(this.snowyPlainsMusic == null) {
                this.snowyPlainsMusic = new Music(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_PLAINS), 12000, 24000, false);
            }
            cir.setReturnValue(this.snowyPlainsMusic);
        }
    }

    //в каждом загруженном чанке в радиусе проверяем центр и четыре угла на нужный биом
    @Unique
    private boolean isBiomeNearbyOptimized(Minecraft client, BlockPos center, ResourceKey<Biome> targetBiome) {
        // Shifting right by 4 gives the chunk index; shifting left by 4 in the loop gives that
        // chunk's lowest block coordinate, e.g. chunk -2 starts at block -32.
        int centerChunkX = center.getX() >> 4;
        int centerChunkZ = center.getZ() >> 4;
        
        for (int dx = -CHUNK_CHECK_RADIUS; dx <= CHUNK_CHECK_RADIUS; dx++) {
            for (int dz = -CHUNK_CHECK_RADIUS; dz <= CHUNK_CHECK_RADIUS; dz++) {
                int chunkX = centerChunkX + dx;
                int chunkZ = centerChunkZ + dz;
                BlockPos chunkBlockPos = new BlockPos(chunkX << 4, center.getY(), chunkZ << 4);
                // Chunks that are not loaded are skipped, so no biome is read there.
                if (client.level.isLoaded(chunkBlockPos)) {
                    int blockX = chunkX << 4, blockZ = chunkZ << 4;
                    // Samples the centre and four corners at the player's height; a patch of the
                    // target biome that touches none of these points is not found.
                    BlockPos[] checkPositions = {
                            new BlockPos(blockX + 8, center.getY(), blockZ + 8),
                            new BlockPos(blockX, center.getY(), blockZ),
                            new BlockPos(blockX + 15, center.getY(), blockZ),
                            new BlockPos(blockX, center.getY(), blockZ + 15),
                            new BlockPos(blockX + 15, center.getY(), blockZ + 15)
                    };
                    for (BlockPos pos : checkPositions) {
                        if (client.level.isLoaded(pos)) {
                            Holder<Biome> biome = client.level.getBiome(pos);
                            if (biome.is(targetBiome)) {
                                // Returns at the first match, so the scan ends early when the
                                // target biome lies in the first chunks visited.
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached when no loaded sample matched, including when every chunk in range is unloaded.
        return false;
    }
}
