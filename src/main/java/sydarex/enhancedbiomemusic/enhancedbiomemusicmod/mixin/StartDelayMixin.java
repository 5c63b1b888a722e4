/*
 * Overrides the music manager's countdown to the next song on each tick to set two kinds of pause.
 * Joining a world sets a short random delay; changing dimension holds the countdown for four
 * minutes by copying a falling timer into nextSongDelay each tick. wasInWorld and lastDimension
 * carry state between ticks, and leaving the world clears the timer and the remembered dimension.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public class StartDelayMixin {
    @Shadow @Final
    private Minecraft minecraft;
    
    @Shadow
    private int nextSongDelay;
    
    @Unique
    private boolean wasInWorld = false;
    
    @Unique
    private static final Random RANDOM = new Random();
    
    @Unique
    private static final int[] DELAYS = {40, 60, 80, 100};
    
    @Unique
    private ResourceKey<Level> lastDimension = null;
    
    @Unique
    private int portalMusicTimer = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        boolean isInWorld = minecraft.level != null && minecraft.player != null;

        if (!isInWorld && wasInWorld) {
            portalMusicTimer = 0;
        }

        if (!isInWorld) {
            wasInWorld = false;
            // Clearing it means the first dimension after rejoining is not taken for a dimension
            // change.
            lastDimension = null;
            return;
        }

        ResourceKey<Level> currentDimension = minecraft.level.dimension();
        if (lastDimension != null && lastDimension != currentDimension) {
            portalMusicTimer = 240 * 20; //сразу 4 минуты
        }
        lastDimension = currentDimension;
        
        if (portalMusicTimer > 0) {
            portalMusicTimer--;
            nextSongDelay = portalMusicTimer;
            // Set here so that, once the timer ends, the join delay below does not also fire.
            wasInWorld = true;
            return;
        }
        
        if (isInWorld && !wasInWorld) {
            nextSongDelay = DELAYS[RANDOM.nextInt(DELAYS.length)];
        }
        
        wasInWorld = isInWorld;
    }
}
