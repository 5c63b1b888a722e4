// Stand-in for the game's music manager (official names): starts the situational music when its delay runs out.
package net.minecraft.client.sounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;

/**
 * Unlike the game, this stub ignores the replace-current flag, so a playing track is never stopped
 * when the situational music changes.
 */
public class MusicManager {
    private static final Random RANDOM = new Random();
    private final Minecraft minecraft;
    private SoundInstance currentMusic;
    private int nextSongDelay = 100;
    /** The music the last tick chose (for the host's report). */
    public Music situational;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void tick() {
        Music music = minecraft.getSituationalMusic();
        situational = music;
        if (currentMusic != null && !currentMusic.isPlaying()) {
            System.out.println("[official] track ended: " + currentMusic);
            currentMusic = null;
            nextSongDelay = music.getMinDelay() + RANDOM.nextInt(music.getMaxDelay() - music.getMinDelay() + 1);
        }
        if (currentMusic == null && nextSongDelay-- <= 0) {
            startPlaying(music);
        }
    }

    public void startPlaying(Music music) {
        currentMusic = new SoundInstance(music.getEvent().value());
        nextSongDelay = Integer.MAX_VALUE;
        System.out.println("[official] track started: " + music);
    }

    public SoundInstance current() {
        return currentMusic;
    }

    public int nextSongDelay() {
        return nextSongDelay;
    }
}
