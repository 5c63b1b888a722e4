/*
 * After method_1630 of class_315 returns, a result of exactly 0.0f for the category field_15253 is
 * swapped for 0.0001f, so callers never get zero for that one category.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import net.minecraft.class_315;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_315.class)
public class GameOptionsMixin {
    @Inject(method = "method_1630", at = @At("RETURN"), cancellable = true)
    private void onGetSoundVolume(class_3419 category, CallbackInfoReturnable<Float> cir) {
        // Other categories, and any nonzero value such as 0.3f, keep the original return value
        // untouched.
        if (category == class_3419.field_15253) {
            float volume = cir.getReturnValue();
            if (volume == 0.0f) {
                // Не даём громкости музыки стать нулевой
                cir.setReturnValue(0.0001f);
            }
        }
    }
}
