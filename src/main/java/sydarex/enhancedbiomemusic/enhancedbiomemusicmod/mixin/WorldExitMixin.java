/*
 * Hooks the start of Minecraft.destroy, so ModState.resetOnWorldExit runs as the client shuts
 * down, before the vanilla shutdown code.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class WorldExitMixin {
    @Inject(method = "destroy", at = @At("HEAD"))
    private void onDisconnect(CallbackInfo ci) {
        // Сбрасываем флаги при закрытии клиента
        ModState.resetOnWorldExit();
    }
}
