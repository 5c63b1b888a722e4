// Stand-in for the mod loader's start: reads the mod's metadata, boots Mixin with its config and hands over to the game.
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Boot {
    private static TransformingLoader loader;

    private Boot() {}

    /** The mod's fabric.mod.json. */
    public static JsonObject modJson() {
        return json("fabric.mod.json");
    }

    /** A JSON object the mod ships as a resource. */
    public static JsonObject json(String resource) {
        try (Reader in = new InputStreamReader(Boot.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    /** Boots Mixin once with the mod's mixin config and gives the loader that applies it. */
    public static synchronized ClassLoader loader() {
        if (loader == null) {
            MixinBootstrap.init();
            Mixins.addConfiguration(modJson().getAsJsonArray("mixins").get(0).getAsString());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start Mixin", e);
            }
            loader = new TransformingLoader(Boot.class.getClassLoader());
        }
        return loader;
    }

    /** The start: boots, checks that every mixin applied, then runs the game on the script file named. */
    public static void main(String[] args) throws Exception {
        ClassLoader game = loader();
        Thread.currentThread().setContextClassLoader(game);
        // Mixin selects its configs when the first class passes the loader, so audit after that.
        Class<?> main = Class.forName("host.Game", true, game);
        MixinEnvironment.getCurrentEnvironment().audit();
        main.getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
