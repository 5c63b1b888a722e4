/*
 * Replaces the result of method_1544 on class_310 with hill music when the player stands high in
 * one of six vanilla biomes. A chain of early returns does the filtering: world and player must
 * exist, the biome key must be in the "minecraft" namespace, the mode must not be field_9220, and
 * the height must reach the threshold. Only then is the biome matched against six keys, each tied
 * to its own sound event. Any other case leaves the original result in place.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.class_10383;
import net.minecraft.class_1934;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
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
public class HillsBiomeMixin {
    /**
     * The height check is inclusive: y=106 goes on to biome matching, while y=105 returns first.
     */
    @Unique
    private static final int HILLS_MIN_HEIGHT = 106;

    // Кэш для проверки ванильных биомов
    @Unique
    private class_5321<class_1959> lastVanillaCheckKey = null;

    @Unique
    private boolean lastVanillaCheckResult = false;

    @Unique
    private class_6880<class_3414> getSoundHolder(Supplier<? extends class_3414> soundEvent) {
        return class_6880.method_40223(soundEvent.get());
    }

    @Unique
    private boolean isVanillaBiome(class_5321<class_1959> biomeKey) {
        // A null key counts as non-vanilla and does not overwrite the cache.
        if (biomeKey == null) return false;
        // A hit skips the namespace string comparison. Only the last key is kept, so moving back
        // and forth between two biomes recomputes the check on each change.
        if (biomeKey.equals(lastVanillaCheckKey)) return lastVanillaCheckResult;
        lastVanillaCheckKey = biomeKey;
        // For example, a key in the "minecraft" namespace yields true, and any other namespace
        // yields false, which makes the handler exit.
        lastVanillaCheckResult = biomeKey.method_29177().method_12836().equals("minecraft");
        return lastVanillaCheckResult;
    }

    @Inject(method = "method_1544", at = @At("RETURN"), cancellable = true)
    private void overrideHillsBiomeMusic(CallbackInfoReturnable<class_10383> cir) {
        class_310 client = (class_310) (Object) this;

        // Without a world or player there is no position to look up, so the original result
        // stands.
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // method_40230 gives an Optional key, and an entry without a key becomes null, which
        // isVanillaBiome rejects.
        class_5321<class_1959> biomeKey = client.field_1687.method_23753(client.field_1724.method_24515()).method_40230().orElse(null);
        if (!isVanillaBiome(biomeKey)) {
            return;
        }

        // A null field_1761 counts as not matching field_9220, so the checks go on.
        boolean isCreative = client.field_1761 != null &&
                client.field_1761.method_2920() == class_1934.field_9220;
        if (isCreative) {
            return;
        }

        class_6880<class_1959> biome = client.field_1687.method_23753(client.field_1724.method_24515());
        int playerY = client.field_1724.method_24515().method_10264();

        if (playerY < HILLS_MIN_HEIGHT) {
            return;
        }

        // This stays null when none of the six keys match, and then cir is left alone.
        class_5195 customMusic = null;

        if (biome.method_40225(class_1972.field_9475)) {
            // Every branch passes the same 24000, 48000 and false; only the sound event differs.
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DARK_FOREST_HILLS), 24000, 48000, false);
        } else if (biome.method_40225(class_1972.field_9409)) {
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_FOREST_HILLS), 24000, 48000, false);
        } else if (biome.method_40225(class_1972.field_9412)) {
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_BIRCH_FOREST_HILLS), 24000, 48000, false);
        } else if (biome.method_40225(class_1972.field_35112)) {
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_OLD_GROWTH_BIRCH_FOREST_HILLS), 24000, 48000, false);
        } else if (biome.method_40225(class_1972.field_9451)) {
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_PLAINS_HILLS), 24000, 48000, false);
        } else if (biome.method_40225(class_1972.field_9449)) {
            customMusic = new class_5195(getSoundHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_SAVANNA_HILLS), 24000, 48000, false);
        }

        if (customMusic != null) {
            // setReturnValue needs cancellable = true on the injection. The second argument is
            // 1.0f.
            cir.setReturnValue(new class_10383(customMusic, 1.0f));
        }
    }
}
