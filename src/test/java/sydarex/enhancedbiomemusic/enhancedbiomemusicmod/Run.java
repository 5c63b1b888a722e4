package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import host.Game;
import host.Loader;
import host.World;

/** Test helper: the mod started once through the host's loader, and a fresh game over a fresh world per test. */
final class Run {
    private static Loader loader;

    private Run() {}

    static synchronized Loader loader() throws Exception {
        if (loader == null) loader = Loader.start();
        return loader;
    }

    /**
     * A new game on a world of one biome at one surface height; the script lines run before the
     * player enters at x 0, z 0, y.
     */
    static Game game(String biome, int height, int y, String... lines) throws Exception {
        loader();
        World.reset();
        ModState.resetOnWorldExit();
        World.defaultBiome = World.id(biome);
        World.defaultHeight = height;
        Game game = new Game();
        for (String line : lines) game.run(line);
        game.run("at 0 " + y + " 0");
        return game;
    }
}
