/*
 * Hooks the return of method_1544 on class_310. In dimension field_25179, when the player's own
 * biome is not field_37543, it swaps the result for the mod's deep dark music if a field_37543
 * biome is sampled in nearby chunks. The scan result is cached in instance fields and reused for
 * COOLDOWN_MAX calls. Entering another chunk discards the cache, so the next call scans again.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import java.util.function.Supplier;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

import net.minecraft.class_10383;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5195;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public class DeepDarkMixin {
	@Unique
	private static final int CHECK_RADIUS = 5;

	@Unique
	private static final int COOLDOWN_MAX = 40;

	@Unique
	private static final int CHUNK_CHECK_RADIUS = 2;

	@Unique
	private int deepDarkCooldown = 0;

	@Unique
	private boolean cachedDeepDarkNearby = false;

	@Unique
	private class_1923 lastCheckChunkPos = null;

	@Unique
	private class_6880<class_3414> getHolder(Supplier<? extends class_3414> supplier) {
		// Wraps the supplied sound in a class_6880 through method_40223 for the class_5195
		// constructor.
		return class_6880.method_40223(supplier.get());
	}

	@Inject(method = "method_1544", at = @At("RETURN"), cancellable = true)
	private void overrideDeepDarkNearbyMusic(CallbackInfoReturnable<class_10383> cir) {
		class_310 client = (class_310) (Object) this;

		// Without a world or player there is nothing to sample, so the original result is kept.
		if (client.field_1687 == null || client.field_1724 == null) {
			return;
		}

		class_5321<class_1937> currentDimension = client.field_1687.method_27983();

		if (currentDimension != class_1937.field_25179) {
			return;
		}

		class_6880<class_1959> currentBiome = client.field_1687.method_23753(client.field_1724.method_24515());
		// Inside field_37543 itself the original result is left as it is; only nearby matches are
		// overridden.
		if (currentBiome.method_40225(class_1972.field_37543)) {
			return;
		}

		class_2338 playerPos = client.field_1724.method_24515();
		class_1923 currentChunkPos = new class_1923(playerPos);

		// Moving to another chunk invalidates the cached result
		if (lastCheckChunkPos == null || !lastCheckChunkPos.equals(currentChunkPos)) {
			cachedDeepDarkNearby = false;
			// Zeroing the cooldown forces a fresh scan on this same call.
			deepDarkCooldown = 0;
		}

		if (deepDarkCooldown > 0) {
			deepDarkCooldown--;
			if (cachedDeepDarkNearby) {
				class_5195 customMusic = new class_5195(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DEEP_DARK),
						12000, 24000, false);
				cir.setReturnValue(new class_10383(customMusic, 1.0f));
			}
			return;
		}

		// The cooldown and chunk are recorded before scanning, so a scan that finds nothing is
		// also cached for 40 calls.
		deepDarkCooldown = COOLDOWN_MAX;
		lastCheckChunkPos = currentChunkPos;

		if (isDeepDarkNearbyOptimized(client)) {
			cachedDeepDarkNearby = true;
			class_5195 customMusic = new class_5195(getHolder(BiomesSoundEventOverworld.MUSIC_OVERWORLD_DEEP_DARK),
					12000, 24000, false);
			cir.setReturnValue(new class_10383(customMusic, 1.0f));
		} else {
			cachedDeepDarkNearby = false;
		}
	}

	@Unique
	private boolean isDeepDarkNearbyOptimized(class_310 client) {
		class_2338 center = client.field_1724.method_24515();
		class_1937 world = client.field_1687;

		// The arithmetic shift floors to the chunk coordinate, so block x -1 gives chunk -1 and x
		// 20 gives chunk 1.
		int centerChunkX = center.method_10263() >> 4;
		int centerChunkZ = center.method_10260() >> 4;

		for (int dx = -CHUNK_CHECK_RADIUS; dx <= CHUNK_CHECK_RADIUS; dx++) {
			for (int dz = -CHUNK_CHECK_RADIUS; dz <= CHUNK_CHECK_RADIUS; dz++) {
				int chunkX = centerChunkX + dx;
				int chunkZ = centerChunkZ + dz;

				if (world.method_8393(chunkX, chunkZ)) {
					// Shifting back gives the chunk's lowest block, so chunk 3 starts at 48 and
					// its samples sit at 56, 48 and 63.
					int blockX = chunkX << 4;
					int blockZ = chunkZ << 4;

					for (int yOffset = -CHECK_RADIUS; yOffset <= CHECK_RADIUS; yOffset += 4) {
						int y = center.method_10264() + yOffset;
						// Heights outside -64 to 320 are skipped, so at most 25 chunks, 3 heights
						// and 5 positions, or 375 samples, are tested.
						if (y >= -64 && y <= 320) {
							// Sample the chunk centre and its four corners
							class_2338[] checkPositions = {
									new class_2338(blockX + 8, y, blockZ + 8),
									new class_2338(blockX, y, blockZ),
									new class_2338(blockX + 15, y, blockZ),
									new class_2338(blockX, y, blockZ + 15),
									new class_2338(blockX + 15, y, blockZ + 15)
							};

							for (class_2338 pos : checkPositions) {
								if (world.method_22340(pos)) {
									class_6880<class_1959> biome = world.method_23753(pos);
									if (biome.method_40225(class_1972.field_37543)) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}
}
