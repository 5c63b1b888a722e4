/*
 * Swaps every track started by the music manager for the creative-mode music while the player is
 * in creative mode outside the Nether and the End. The hook runs at the head of startPlaying,
 * cancels the original call and calls startPlaying again with the creative track. The
 * isReplacingMusic flag lets that second call through, so it is not intercepted again. Tracks
 * started by the other mixins through startPlaying are replaced the same way.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public class CreativeModeMusicMixin {

    @Shadow private Minecraft minecraft;
    /**
     * True only during the nested startPlaying call, so that call skips the swap instead of
     * recursing.
     */
    @Unique private boolean isReplacingMusic = false;

    @Inject(method = "startPlaying", at = @At("HEAD"), cancellable = true)
    private void replaceWithCreativeMusic(Music music, CallbackInfo ci) {
        if (isReplacingMusic) {
            return;
        }

        if (minecraft.player == null || minecraft.gameMode == null || minecraft.level == null) {
            return;
        }

        Level world = minecraft.level;
        // Nether and End music is left as the caller chose.
        if (world.dimension() == Level.NETHER || world.dimension() == Level.END) {
            return;
        }

        if (minecraft.gameMode.getPlayerMode() == GameType.CREATIVE) {
            ci.cancel();
            isReplacingMusic = true;
            // Both delays are 3600 ticks, a fixed three-minute gap.
            Music creativeMusic = new Music(SoundEvents.MUSIC_CREATIVE, 3600, 3600, false);

            MusicManager self = (MusicManager)(Object)this;
            self.startPlaying(creativeMusic);
            // Reset after the call returns, so the next startPlaying is checked again.
            isReplacingMusic = false;

        }
    }
}
