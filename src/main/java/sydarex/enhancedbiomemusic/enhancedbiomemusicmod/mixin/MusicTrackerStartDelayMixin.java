package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.Random;

import net.minecraft.class_1142;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1142.class)
public class MusicTrackerStartDelayMixin {
    @Shadow private class_310 field_5575;
    @Shadow private int field_5572;
    @Unique private boolean wasInWorld = false;
    @Unique private static final Random RANDOM = new Random();
    @Unique private static final int[] DELAYS = {40, 60, 80, 100};
    @Unique private class_5321<class_1937> lastDimension = null;
    @Unique private int portalMusicTimer = 0;

    /**
     * Injects at the beginning of the music tracker tick.
     * Sets a short random delay before the next music when the player enters a world,
     * and after a dimension change holds the next-music delay at a counting-down timer.
     * 
     * @param ci Callback info
     */
    @Inject(method = "method_18669", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        boolean isInWorld = field_5575.field_1687 != null && field_5575.field_1724 != null;
        // Leaving the world resets the dimension-change timer
        if (!isInWorld && wasInWorld) {
            portalMusicTimer = 0;
        }
        // Outside a world there is nothing to track
        if (!isInWorld) {
            wasInWorld = false;
            lastDimension = null;
            return;
        }
        // Start the timer when the dimension changed since the last tick
        class_5321<class_1937> currentDimension = field_5575.field_1687.method_27983();
        // Compared by reference, so a change counts only when method_27983 returns a different
        // instance; lastDimension is null on the first in-world tick, so entering a world never
        // starts the timer.
        if (lastDimension != null && lastDimension != currentDimension) {
            portalMusicTimer = 4800;
        }
        lastDimension = currentDimension;
        // While the timer runs, field_5572 follows it (4800, 4799, … down to 0) and the random
        // start delay is skipped.
        if (portalMusicTimer > 0) {
            portalMusicTimer--;
            field_5572 = portalMusicTimer;
            // Keeps the world marked as entered, so no random delay is applied when the timer
            // reaches zero.
            wasInWorld = true;
            return;
        }
        if (isInWorld && !wasInWorld) {
            // Only on the first in-world tick: 40, 60, 80 or 100, chosen at random.
            field_5572 = DELAYS[RANDOM.nextInt(DELAYS.length)];
        }
        wasInWorld = isInWorld;
    }
}
