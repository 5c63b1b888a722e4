// Stand-in for the mod loader's part after boot: starts the mod, subscribes its event listeners and posts the start events.
package host;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.NewRegistryEvent;

public final class Loader {
    /** Static listener methods, each called for events of its parameter's type. */
    private final List<Method> listeners = new ArrayList<>();
    public final String modId;
    public NewRegistryEvent registryEvent;
    public AddPackFindersEvent clientPacks;
    public AddPackFindersEvent serverData;

    private Loader(String modId) {
        this.modId = modId;
    }

    /** Starts the mod as the loader does and prints what it offered: sound events, registry, packs. */
    public static Loader start() throws Exception {
        JsonObject mod = Boot.modJson();
        Loader loader = new Loader(mod.get("id").getAsString());
        loader.loadLanguage();
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        Class<?> main = Class.forName(entrypoint, true, Loader.class.getClassLoader());
        ((ModInitializer) main.getDeclaredConstructor().newInstance()).onInitialize();
        System.out.println("[loader] " + loader.modId + " started: " + SoundEvent.created(loader.modId).size() + " sound events");
        loader.subscribe(main, mod);
        loader.registryEvent = loader.post(new NewRegistryEvent());
        loader.registryEvent.created.forEach(r -> System.out.println("[loader] registry created: " + r));
        loader.clientPacks = loader.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
        loader.serverData = loader.post(new AddPackFindersEvent(PackType.SERVER_DATA));
        loader.clientPacks.packs().forEach(p -> System.out.println("[loader] resource pack: " + p));
        System.out.println("[loader] data packs: " + loader.serverData.packs().size());
        return loader;
    }

    private void loadLanguage() {
        for (Map.Entry<String, JsonElement> e : Boot.json("assets/" + modId + "/lang/en_us.json").entrySet()) {
            class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** Finds the mod's classes marked as event bus subscribers for this mod and keeps their listener methods. */
    private void subscribe(Class<?> main, JsonObject mod) throws Exception {
        Path root = Path.of(main.getProtectionDomain().getCodeSource().getLocation().toURI());
        String mixinPackage = mixinPackage(mod);
        Path modDir = root.resolve(main.getPackageName().replace('.', '/'));
        List<String> names;
        try (Stream<Path> files = Files.walk(modDir)) {
            names = files.map(p -> root.relativize(p).toString().replace('/', '.'))
                    .filter(n -> n.endsWith(".class") && !n.startsWith(mixinPackage + "."))
                    .map(n -> n.substring(0, n.length() - ".class".length())).sorted().toList();
        }
        for (String name : names) {
            Class<?> c = Class.forName(name, false, Loader.class.getClassLoader());
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId)) continue;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1) {
                    listeners.add(m);
                    System.out.println("[loader] listener: " + c.getSimpleName() + "." + m.getName()
                            + " (" + m.getParameterTypes()[0].getSimpleName() + ", bus " + subscriber.bus() + ")");
                }
            }
        }
    }

    private String mixinPackage(JsonObject mod) {
        return Boot.json(mod.getAsJsonArray("mixins").get(0).getAsString()).get("package").getAsString();
    }

    /** Posts an event to every listener whose parameter type takes it. */
    public <E> E post(E event) throws Exception {
        for (Method m : listeners) {
            if (m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                m.invoke(null, event);
            }
        }
        return event;
    }
}
