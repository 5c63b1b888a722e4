/*
 * Replaces the result of method_1544 on class_310 with one badlands track when the player is in
 * any of three vanilla biome keys at a height from 150 to 256. It uses the same chain of early
 * returns as the hills handler: world and player present, key in the "minecraft" namespace, mode
 * not field_9220, then the biome match, with the height checked last. Two instance fields cache
 * the namespace result, and only isVanillaBiome reads or writes them.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.class_10383;
import net.minecraft.class_1934;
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
public class MountainBadlandsMixin {
    /**
     * Both bounds are inclusive: y=150 and y=256 qualify, while 149 and 257 keep the original
     * result.
     */
    @Unique
    private static final int MIN_HEIGHT = 150;
    @Unique
    private static final int MAX_HEIGHT = 256;

    // Кэш для проверки ванильных биомов
    @Unique
    private class_5321<class_1959> lastVanillaCheckKey = null;

    @Unique
    private boolean lastVanillaCheckResult = false;

    @Unique
    private class_6880<class_3414> getHolder(Supplier<? extends class_3414> soundEvent) {
        return class_6880.method_40223(soundEvent.get());
    }

    @Unique
    private boolean isVanillaBiome(class_5321<class_1959> biomeKey) {
        // A null key returns false without touching the cached key or result.
        if (biomeKey == null) return false;

        // Быстрая проверка если уже проверяли
        if (biomeKey.equals(lastVanillaCheckKey)) {
            return lastVanillaCheckResult;
        }

        // Проверяем и кэшируем
        lastVanillaCheckKey = biomeKey;
        lastVanillaCheckResult = biomeKey.method_29177().method_12836().equals("minecraft");
        return lastVanillaCheckResult;
    }

    @Inject(method = "method_1544", at = @At("RETURN"), cancellable = true)
    private void overrideBadlandsMusic(CallbackInfoReturnable<class_10383> cir) {
        class_310 client = (class_310) (Object) this;

        // Быстрые проверки в первую очередь
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // Быстрая проверка: только ванильные биомы
        class_5321<class_1959> biomeKey = client.field_1687.method_23753(client.field_1724.method_24515())
                .method_40230().orElse(null);

        if (!isVanillaBiome(biomeKey)) {
            return;
        }

        // Быстрая проверка: пропускаем творческий режим
        boolean isCreative = client.field_1761 != null &&
                client.field_1761.method_2920() == class_1934.field_9220;

        if (isCreative) {
            return;
        }

        // The position is fetched once and reused for both the height and the biome lookup.
        class_2338 playerPos = client.field_1724.method_24515();
        int playerY = playerPos.method_10264();

        // Проверка биома
        class_6880<class_1959> biome = client.field_1687.method_23753(playerPos);

        // A match on any one of the three keys is enough. Every other biome returns here, before
        // the height is read.
        boolean isBadlands = biome.method_40225(class_1972.field_9415) ||
                biome.method_40225(class_1972.field_9443) ||
                biome.method_40225(class_1972.field_35110);

        if (!isBadlands) {
            return;
        }

        // Только теперь проверяем высоту
        if (playerY >= MIN_HEIGHT && playerY <= MAX_HEIGHT) {
            // 14400 is passed as both the second and third arguments, unlike the 24000 and 48000
            // used by the hills handler.
            class_5195 music = new class_5195(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_MOUNTAIN_BADLANDS), 14400, 14400, false);
            // This only works because the injection is declared cancellable. Outside the height
            // range, the value from method_1544 is kept.
            cir.setReturnValue(new class_10383(music, 1.0f));
        }
    }
}
