// Stand-in for the game's own sound events (official names), the music ones only.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> MUSIC_CREATIVE = music("music.creative");
    public static final Holder.Reference<SoundEvent> MUSIC_GAME = music("music.game");
    public static final Holder.Reference<SoundEvent> MUSIC_MENU = music("music.menu");

    private SoundEvents() {}

    /**
     * Builds each holder directly, with no registry behind it, unlike the game.
     */
    private static Holder.Reference<SoundEvent> music(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
        return new Holder.Reference<>(ResourceKey.create(Identifier.parse("minecraft:sound_event"), id), SoundEvent.createVariableRangeEvent(id));
    }
}
