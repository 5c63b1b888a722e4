// Stand-in for the game client (official names): the world, player and game mode, the music manager and the music choice.
package net.minecraft.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public Level level;
    public Player player;
    public MultiPlayerGameMode gameMode;
    private final MusicManager musicManager;

    public Minecraft() {
        instance = this;
        musicManager = new MusicManager(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /** The game's own music: menu music outside a world, the game track inside one. */
    public Music getSituationalMusic() {
        if (level == null || player == null) {
            return new Music(SoundEvents.MUSIC_MENU, 20, 600, true);
        }
        return new Music(SoundEvents.MUSIC_GAME, 12000, 24000, false);
    }

    /** Closes the client: the world and player are gone. */
    public void destroy() {
        level = null;
        player = null;
        gameMode = null;
    }
}
