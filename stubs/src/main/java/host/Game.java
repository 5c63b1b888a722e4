// Stand-in for the game itself: the world both clients share, the game loop, and a script reader that prints what changes.
package host;

import java.io.BufferedReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_1142;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_443;
import net.minecraft.class_636;
import net.minecraft.class_7172;
import net.minecraft.class_746;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

public final class Game {
    public final Minecraft minecraft = new Minecraft();
    public final class_310 client = new class_310();
    private boolean running = true;
    private String official, intermediary, state;
    private boolean trackerSkipped;
    private int lastDelay, lastGlobalBlock;

    /** Starts the mod, then runs the script named by the first argument. */
    public static void main(String[] args) throws Exception {
        Loader.start();
        Game game = new Game();
        try (BufferedReader in = Files.newBufferedReader(Path.of(System.getProperty("host.base", "")).resolve(args[0]))) {
            for (String line; game.running && (line = in.readLine()) != null; ) {
                line = line.replaceAll("#.*", "").trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                game.run(line);
            }
        }
    }

    /** Runs one script command and prints what it changed. */
    public void run(String line) {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "biome" -> World.paint(num(w[1]), num(w[2]), num(w[3]), num(w[4]), w[5], w.length > 6 ? num(w[6]) : Integer.MIN_VALUE);
            case "at" -> {
                World.x = num(w[1]);
                World.y = num(w[2]);
                World.z = num(w[3]);
                enter();
            }
            case "mode" -> World.creative = w[1].equals("creative");
            case "dimension" -> World.dimension = World.id(w[1]);
            case "pause" -> {
                client.paused = w[1].equals("on");
                if (!client.paused) client.method_1483().resume();
            }
            case "volume" -> {
                class_3419 category = class_3419.byName(w[1]);
                client.field_1690.setVolume(category, Float.parseFloat(w[2]));
                System.out.println("[options] " + w[1] + " volume set to " + w[2] + ", reads " + client.field_1690.method_1630(category));
            }
            case "frequency" -> frequency(num(w[1]));
            case "track" -> World.trackTicks = num(w[1]);
            case "tick" -> tick(num(w[1]));
            case "leave" -> leave();
            case "quit" -> {
                minecraft.destroy();
                leave();
                running = false;
            }
            default -> throw new IllegalArgumentException("unknown command: " + line);
        }
        report();
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    /** Puts the player into the world on both clients. */
    public void enter() {
        if (minecraft.level == null) {
            minecraft.level = new Level();
            minecraft.player = new Player();
            minecraft.gameMode = new MultiPlayerGameMode();
            client.field_1687 = new class_1937();
            client.field_1724 = new class_746();
            client.field_1761 = new class_636();
        }
        World.inWorld = true;
    }

    /** Leaves the world: level and player become null on both clients. */
    public void leave() {
        minecraft.level = null;
        minecraft.player = null;
        minecraft.gameMode = null;
        client.field_1687 = null;
        client.field_1724 = null;
        client.field_1761 = null;
        World.inWorld = false;
    }

    /** Runs the game loop: the official music manager, then one pass of the intermediary client's run loop. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            World.ticks++;
            minecraft.getMusicManager().tick();
            class_1142 tracker = client.method_1538();
            long before = tracker.ticksRun;
            client.method_1514();
            boolean skipped = tracker.ticksRun == before;
            if (!client.paused && skipped != trackerSkipped) {
                System.out.println("[intermediary] music tracker tick " + (skipped ? "skipped: mod track playing" : "runs again"));
                trackerSkipped = skipped;
            }
            report();
        }
    }

    /** Opens the sound options screen and gives its last option, the mod's slider. */
    @SuppressWarnings("unchecked")
    public class_7172<Integer> openSoundOptions() {
        class_443 screen = new class_443(null, client.field_1690);
        screen.method_60325();
        var options = screen.list().options;
        return (class_7172<Integer>) options.get(options.size() - 1);
    }

    /** Opens the sound options screen and sets the mod's slider. */
    public class_7172<Integer> frequency(int index) {
        class_7172<Integer> slider = openSoundOptions();
        System.out.println("[options] sound options opened, last slider at " + slider.getValue() + ": " + slider.label());
        slider.setValue(index);
        System.out.println("[options] slider set to " + index + ": " + slider.label() + "; stored minutes "
                + ModState.getMusicFrequencyMinutes() + ", global block " + ModState.getGlobalBlockTimer() + " ticks");
        return slider;
    }

    /** Prints each side's music choice, the next-song delay and ModState's waits and blocks when they change. */
    private void report() {
        String o = Objects.toString(minecraft.getMusicManager().situational, null);
        if (o != null && !o.equals(official)) System.out.println("[official] music: " + (official = o));
        String m = client.field_1687 == null ? null : client.method_1544().toString();
        if (m != null && !m.equals(intermediary)) System.out.println("[intermediary] music: " + (intermediary = m));
        int delay = minecraft.getMusicManager().nextSongDelay();
        if (delay != Integer.MAX_VALUE && delay != lastDelay - 1 && delay != lastDelay) {
            System.out.println("[official] next song in " + delay + " ticks");
        }
        lastDelay = delay;
        int globalBlock = ModState.getGlobalBlockTimer();
        if (globalBlock > lastGlobalBlock) System.out.println("[ModState] global block set to " + globalBlock + " ticks");
        lastGlobalBlock = globalBlock;
        String s = modState();
        if (!s.equals(state)) System.out.println("[ModState] " + (state = s) + " (wait " + ModState.getWaitTicks()
                + ", global block " + ModState.getGlobalBlockTimer() + ")");
    }

    /** What ModState holds: the wait, whether the global block is on, the played flags and the last biome. */
    private static String modState() {
        StringBuilder played = new StringBuilder();
        Method[] methods = ModState.class.getMethods();
        Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
        try {
            for (Method method : methods) {
                if (method.getName().startsWith("hasPlayed") && (boolean) method.invoke(null)) {
                    played.append(' ').append(method.getName().substring("hasPlayed".length()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return "waiting " + ModState.isWaitingForMusic() + ", blocked " + ModState.isGlobalDelayBlocked()
                + ", played [" + played.toString().trim() + "], last biome " + ModState.getLastPlayedBiome();
    }
}
