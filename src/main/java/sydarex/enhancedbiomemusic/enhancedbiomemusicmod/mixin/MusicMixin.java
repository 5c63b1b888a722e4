/*
 * Runs at the start of method_18669 in class_1142 and cancels it when the current class_5195's
 * event name matches and field_5574 is still active according to method_4877.
 */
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

@Mixin(value = class_1142.class)
public class MusicMixin {
	/**
	 * Shadowed from the target class, so the mixin reads that instance's own fields.
	 */
	@Shadow @Final private class_310 field_5575;
	@Shadow private class_1113 field_5574;
	
	// Skips the music tick while a matching track is still playing, so it is not cut off
	@Inject(method = "method_18669", at = @At(value = "HEAD"), cancellable = true)
	private void onTick(CallbackInfo info) {
		class_5195 musicSound = field_5575.method_1544();
		// With a null result nothing is cancelled and the method runs normally.
		if (musicSound != null) {
			// The name is matched by substring, so a hit anywhere in the full identifier counts.
			String soundEventName = musicSound.method_27279().comp_349().toString();
			// The null check on field_5574 comes before it is passed to method_4877.
			if ((soundEventName.contains("enhancedbiomemusic") || soundEventName.contains("deep_dark") || soundEventName.contains("BiomesSoundEvent")) && field_5574 != null && field_5575.method_1483().method_4877(field_5574)) {
				info.cancel();
			}
		}
	}
}
