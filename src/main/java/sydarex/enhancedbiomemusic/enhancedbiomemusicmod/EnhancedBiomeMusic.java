package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.fabricmc.api.ModInitializer;

public class EnhancedBiomeMusic implements ModInitializer {
	public static final String MOD_ID = "enhancedbiomemusic";

	@Override
	public void onInitialize() {
		// Runs before the registries class is touched, so the sound events exist before the custom
		// sound registry is first loaded.
		BiomesSoundEventOverworld.registerBiomesSoundEventOverworld();
		// Resource packs are added when the host posts AddPackFindersEvent (ResourcePackManager).
		ModRegistries.register();
	}
}
