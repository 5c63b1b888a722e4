/*
 * Replaces the music the client asks for in many biomes with a track chosen from the biome at the
 * player's position. The hook runs at the head of getSituationalMusic, and setting a return value
 * there makes that value the method's result. The checks run in a fixed order and the first match
 * wins. Any biome that matches none of them, badlands included, leaves the return value unset, so
 * the game's own choice is used.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public class BiomesMixin {


    @Unique
    private Holder<SoundEvent> getSoundHolder(Supplier<SoundEvent> supplier) {
        // Calls the supplier each time, so each returned Music wraps the current sound event in a
        // new direct holder.
        return Holder.direct(supplier.get());
    }


    @Inject(method = "getSituationalMusic", at = @At("HEAD"), cancellable = true)
    private void overrideBiomeMusic(CallbackInfoReturnable<Music> cir) {
        Minecraft client = (Minecraft)(Object)this;
        // Without a level or player there is no position to read a biome from, so the normal
        // result is kept.
        if (client.level == null || client.player == null) return;

        ResourceKey<Biome> biomeKey = client.level.getBiome(client.player.blockPosition())
                .unwrapKey().orElse(null);
        // Skips biomes with no registry key, or whose key's registry name text does not contain
        // "minecraft".
        if (biomeKey == null || !biomeKey.registry().toString().contains("minecraft")) {
            return;
        }
        // The biome is looked up a second time for the holder that the biome.is checks below need.
        Holder<Biome> biome = client.level.getBiome(client.player.blockPosition());


        // Music arguments are the holder, the minimum and maximum delay in ticks and the
        // replace-current flag; 12000 to 24000 is 10 to 20 minutes at 20 ticks per second.
        if (biome.is(Biomes.BASALT_DELTAS)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_NETHER_BASALT_DELTAS), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.NETHER_WASTES)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_NETHER_NETHER_WASTES), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.SOUL_SAND_VALLEY)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_NETHER_SOUL_SAND_VALLEY), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.CRIMSON_FOREST)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_NETHER_CRIMSON_FOREST), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.WARPED_FOREST)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_NETHER_WARPED_FOREST), 12000, 24000, false));
            return;
        }


        if (biome.is(Biomes.JAGGED_PEAKS)) {
            // 20 * 300 is 6000 ticks for both minimum and maximum, a fixed five-minute gap.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_JAGGED_PEAKS), 20 * 300, 20 * 300, false));
            return;
        }
        if (biome.is(Biomes.FROZEN_PEAKS)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FROZEN_PEAKS), 20 * 300, 20 * 300, false));
            return;
        }
        if (biome.is(Biomes.STONY_PEAKS)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_STONY_PEAKS), 20 * 300, 20 * 300, false));
            return;
        }

        if (biome.is(Biomes.DRIPSTONE_CAVES)) {
            // Cave tracks use a fixed 8400-tick gap, seven minutes.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DRIPSTONE_CAVES), 20 * 420, 20 * 420, false));
            return;
        }

        if (biome.is(Biomes.LUSH_CAVES)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_LUSH_CAVES), 20 * 420, 20 * 420, false));
            return;
        }

        // DEEP DARK
        if (biome.is(Biomes.DEEP_DARK)) {
            // Deep dark is checked before the ocean and beach cases and the remaining-biome
            // handler.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DEEP_DARK), 12000, 24000, false));
            return;
        }

        // ОСТАЛЬНЫЕ БИОМЫ (ОКЕАНЫ, ПЛЯЖИ, ПУСТЫНИ, ЛЕСА...)
        if (isOceanBiome(biome)) {
            // Any of the nine ocean biomes from isOceanBiome shares one track; beaches are matched
            // separately below.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_OCEANS), 12000, 24000, false));
            return;
        }

        if (biome.is(Biomes.BEACH) || biome.is(Biomes.SNOWY_BEACH)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BEACH), 12000, 24000, false));
            return;
        }

        // Remaining biomes go to handleOtherBiome, which sets a value or leaves the game's own
        // choice.
        handleOtherBiome(biome, cir);
    }


    @Unique
    private void handleOtherBiome(Holder<Biome> biome, CallbackInfoReturnable<Music> cir) {
        if (biome.is(Biomes.MANGROVE_SWAMP)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MANGROVE_SWAMP), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.WINDSWEPT_FOREST)) {
            // Windswept forest uses a fixed 9600-tick gap; the three other windswept biomes share
            // the ONLY_C418_MUSIC track with a 6000-tick gap.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_WINDSWEPT_FOREST), 20 * 480, 20 * 480, false));
            return;
        }
        if (biome.is(Biomes.WINDSWEPT_HILLS)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC), 20 * 300, 20 * 300, false));
            return;
        }
        if (biome.is(Biomes.WINDSWEPT_GRAVELLY_HILLS)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC), 20 * 300, 20 * 300, false));
            return;
        }
        if(biome.is(Biomes.WINDSWEPT_SAVANNA)) {

            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC), 20 * 300, 20 * 300, false));

            return;

        }



        if (biome.is(Biomes.MUSHROOM_FIELDS)) {
            // Mushroom fields use the same shared track but with the longer 12000 to 24000 delay
            // range.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.ONLY_C418_MUSIC), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.CHERRY_GROVE)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_CHERRY_GROVE), 20 * 300, 20 * 300, false));
            return;
        }
        if (biome.is(Biomes.MEADOW)) {
            // Meadow, grove and snowy slopes use a fixed 7200-tick gap, six minutes.
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MEADOW), 20 * 360, 20 * 360, false));
            return;
        }
        if (biome.is(Biomes.DESERT)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DESERT), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.SWAMP)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SWAMP), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.ICE_SPIKES)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_ICE_SPIKES), 12000, 24000, false));
            return;
        }
        if (biome.is(Biomes.GROVE)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_GROVE), 20 * 360, 20 * 360, false));
            return;
        }
        if (biome.is(Biomes.SNOWY_SLOPES)) {
            cir.setReturnValue(new Music(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SNOWY_SLOPES), 20 * 360, 20 * 360, false));
            return;
        }
        if (biome.is(Biomes.PALE_GARDEN)) {
            // Returning here has the same effect as no match, so pale garden keeps the game's own
            // music.
            return;
        }
    }

    @Unique
    private boolean isOceanBiome(Holder<Biome> biome) {
        // Covers the plain, deep, lukewarm, cold, frozen and warm ocean variants; it does not
        // include rivers or beaches.
        return biome.is(Biomes.OCEAN) || biome.is(Biomes.DEEP_OCEAN) ||
                biome.is(Biomes.DEEP_LUKEWARM_OCEAN) || biome.is(Biomes.DEEP_COLD_OCEAN) ||
                biome.is(Biomes.DEEP_FROZEN_OCEAN) || biome.is(Biomes.LUKEWARM_OCEAN) ||
                biome.is(Biomes.COLD_OCEAN) || biome.is(Biomes.FROZEN_OCEAN) ||
                biome.is(Biomes.WARM_OCEAN);
    }

}
