package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_310;
import net.minecraft.class_5195;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1142.class)
public class MusicTrackerMixin {
    @Shadow @Final private class_310 field_5575;
    @Shadow private class_1113 field_5574;

    /**
     * Skips the vanilla music tick while one of the mod's biome tracks (or deep dark music) is still playing,
     * so it is not cut off or replaced.
     */
    @Inject(method = "method_18669", at = @At("HEAD"), cancellable = true)
    private void onTick(CallbackInfo ci) {
        class_5195 musicSound = this.field_5575.method_1544();

        if (musicSound != null) {
            String soundEventName = musicSound.comp_5124().comp_349().toString();

            if (soundEventName.contains("enhancedbiomemusic") ||
                    soundEventName.contains("deep_dark") ||
                    soundEventName.contains("BiomesSoundEvent")) {
                if (this.field_5574 != null && this.field_5575.method_1483().method_4877(this.field_5574)) {
                    ci.cancel();
                }
            }
        }
    }
}
