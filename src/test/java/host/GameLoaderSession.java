package host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the tests through the host's transforming loader, so they drive the game classes with the mixins applied. */
public class GameLoaderSession implements LauncherSessionListener {
    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Each run starts without a stored frequency setting.
            Files.deleteIfExists(Path.of("config", "enhancedbiomemusic.properties"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        previous = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(Boot.loader());
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}
