// Stand-in for the game's biome keys (intermediary names), each named after its biome.
package net.minecraft;

import host.World;

/**
 * Only overworld and cave biomes have keys here, unlike the game's class, which also holds keys
 * for nether and end biomes such as nether_wastes.
 */
public final class class_1972 {
    public static final class_5321<class_1959> field_9408 = key("deep_frozen_ocean");
    public static final class_5321<class_1959> field_9409 = key("forest");
    public static final class_5321<class_1959> field_9412 = key("birch_forest");
    public static final class_5321<class_1959> field_9414 = key("flower_forest");
    public static final class_5321<class_1959> field_9415 = key("badlands");
    public static final class_5321<class_1959> field_9417 = key("jungle");
    public static final class_5321<class_1959> field_9418 = key("deep_lukewarm_ocean");
    public static final class_5321<class_1959> field_9419 = key("stony_shore");
    public static final class_5321<class_1959> field_9420 = key("taiga");
    public static final class_5321<class_1959> field_9423 = key("ocean");
    public static final class_5321<class_1959> field_9424 = key("desert");
    public static final class_5321<class_1959> field_9430 = key("savanna_plateau");
    public static final class_5321<class_1959> field_9434 = key("beach");
    public static final class_5321<class_1959> field_9435 = key("warm_ocean");
    public static final class_5321<class_1959> field_9438 = key("river");
    public static final class_5321<class_1959> field_9439 = key("deep_cold_ocean");
    public static final class_5321<class_1959> field_9440 = key("bamboo_jungle");
    public static final class_5321<class_1959> field_9441 = key("cold_ocean");
    public static final class_5321<class_1959> field_9443 = key("eroded_badlands");
    public static final class_5321<class_1959> field_9446 = key("deep_ocean");
    public static final class_5321<class_1959> field_9449 = key("savanna");
    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_9453 = key("ice_spikes");
    public static final class_5321<class_1959> field_9454 = key("snowy_taiga");
    public static final class_5321<class_1959> field_9455 = key("sunflower_plains");
    public static final class_5321<class_1959> field_9462 = key("mushroom_fields");
    public static final class_5321<class_1959> field_9463 = key("frozen_river");
    public static final class_5321<class_1959> field_9467 = key("lukewarm_ocean");
    public static final class_5321<class_1959> field_9470 = key("frozen_ocean");
    public static final class_5321<class_1959> field_9471 = key("swamp");
    public static final class_5321<class_1959> field_9475 = key("dark_forest");
    public static final class_5321<class_1959> field_9478 = key("snowy_beach");
    public static final class_5321<class_1959> field_28107 = key("dripstone_caves");
    public static final class_5321<class_1959> field_29218 = key("lush_caves");
    public static final class_5321<class_1959> field_34470 = key("meadow");
    public static final class_5321<class_1959> field_34471 = key("grove");
    public static final class_5321<class_1959> field_34472 = key("snowy_slopes");
    public static final class_5321<class_1959> field_34474 = key("jagged_peaks");
    public static final class_5321<class_1959> field_34475 = key("stony_peaks");
    public static final class_5321<class_1959> field_35110 = key("wooded_badlands");
    public static final class_5321<class_1959> field_35111 = key("windswept_gravelly_hills");
    public static final class_5321<class_1959> field_35112 = key("old_growth_birch_forest");
    public static final class_5321<class_1959> field_35113 = key("old_growth_spruce_taiga");
    public static final class_5321<class_1959> field_35114 = key("windswept_savanna");
    public static final class_5321<class_1959> field_35115 = key("frozen_peaks");
    public static final class_5321<class_1959> field_35116 = key("windswept_hills");
    public static final class_5321<class_1959> field_35117 = key("snowy_plains");
    public static final class_5321<class_1959> field_35118 = key("sparse_jungle");
    public static final class_5321<class_1959> field_35119 = key("old_growth_pine_taiga");
    public static final class_5321<class_1959> field_37543 = key("deep_dark");
    public static final class_5321<class_1959> field_38748 = key("mangrove_swamp");
    public static final class_5321<class_1959> field_42720 = key("cherry_grove");

    private class_1972() {}

    /** The key of a biome name; every name has one, listed here or not. */
    public static class_5321<class_1959> key(String name) {
        return class_5321.of("minecraft:worldgen/biome", World.id(name));
    }
}
