/*
 * Hooks an empty handler onto the start of method_1514 in class_310, so that method still runs
 * unchanged.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class EnhancedBiomeMusicMixin {

	/**
	 * The handler is not marked cancellable, so it cannot stop method_1514 from running.
	 */
	@Inject(at = @At("HEAD"), method = "method_1514")
	private void init(CallbackInfo info) {
		// Injected at the start of method_1514; intentionally does nothing.
	}
}
