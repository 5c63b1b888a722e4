/*
 * Mixin that makes method_4879 do nothing and takes over method_18670 when its paused flag is
 * true, so ModState timers keep ticking through pauses while the original body runs only unpaused.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

import net.minecraft.class_1140;
import net.minecraft.class_1142;
import net.minecraft.class_1144;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1144.class)
public class PauseMixin {
    @Shadow private class_1140 field_5590;

    @Inject(method = "method_4879", at = @At("HEAD"), cancellable = true)
    private void onPauseAll(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole target body on every call.
        ci.cancel();
    }

    // Keeps sounds and the music tracker running while the game is paused
    @Inject(method = "method_18670", at = @At("HEAD"), cancellable = true)
    private void onTick(boolean paused, CallbackInfo ci) {
        if (paused) {
            ci.cancel();
            // Stands in for the cancelled original tick while paused, passing false.
            this.field_5590.method_20185(false);

            class_310 minecraft = class_310.method_1551();
            // If either value is null, this paused tick skips the timers too.
            if (minecraft != null && minecraft.method_1538() != null) {
                class_1142 musicManager = minecraft.method_1538();

                musicManager.method_18669();

                ModState.tickTimers();
            }
        } else {
            // Unpaused, the original method still runs after this.
            ModState.tickTimers();
        }
    }
}
