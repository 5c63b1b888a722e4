// Stand-in for the game's own sound events (official names), the music ones only.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> MUSIC_CREATIVE = music("music.creative");
    public static final Holder.Reference<SoundEvent> MUSIC_GAME = music("music.game");
    public static final Holder.Reference<SoundEvent> MUSIC_MENU = music("music.menu");

    private SoundEvents() {}

    private static Holder.Reference<SoundEvent> music(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        ResourceKey<Registry<SoundEvent>> registry = ResourceKey.createRegistryKey(Identifier.parse("minecraft:sound_event"));
        return new Holder.Reference<>(ResourceKey.create(registry.identifier(), id), SoundEvent.createVariableRangeEvent(id));
    }
}
