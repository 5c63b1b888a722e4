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
public class SoundManagerNoPauseMixin {

    @Shadow
    private class_1140 field_5590;

    /**
     * Cancels pausing of all sounds, so they keep playing while the game is paused.
     *
     */
    @Inject(method = "method_4879", at = @At("HEAD"), cancellable = true)
    private void onPauseAll(CallbackInfo ci) {
        // The original never runs, so no sound is ever paused through this method.
        ci.cancel();
    }

    /**
     * When the update is called as paused, replaces it with an unpaused sound system update
     * and keeps the music tracker and the mod timers ticking.
     *
     * @param paused The pause state passed to the update method.
     * @param ci CallbackInfo for the update method.
     */
    @Inject(method = "method_18670", at = @At("HEAD"), cancellable = true)
    private void onTick(boolean paused, CallbackInfo ci) {
        // Unpaused updates run the original unchanged.
        if (!paused) {
            return;
        }
        // The paused update is skipped and replaced by the unpaused one below.
        ci.cancel();
        field_5590.method_20185(false);
        class_310 client = class_310.method_1551();
        if (client != null && client.method_1538() != null) {
            class_1142 musicTracker = client.method_1538();
            // Calling method_18669 also runs onTick in MusicTrackerStartDelayMixin, so its timer
            // keeps counting while paused; ModState timers tick only when method_1538 is non-null.
            musicTracker.method_18669();
            ModState.tickTimers();
        }
    }
}
