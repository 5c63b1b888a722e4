/*
 * Run.loader starts the mod once, and these tests read what that start left behind. They check the
 * sound events made under the mod's namespace and the registries the new-registry event created.
 * They also check the packs posted for client resources and server data, and one test posts a
 * fresh pack-finder event with a pack folder moved away.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.BiomesSoundEvent.BiomesSoundEventOverworld;

/** The mod's start, its custom sound registry and its menu-music packs. */
class StartTest {
    @Test
    void startMakesTheBiomeSoundEvents() throws Exception {
        Run.loader();
        // 71 sound events are created under the mod's namespace.
        assertEquals(71, SoundEvent.created("enhancedbiomemusic").size());
        assertEquals("enhancedbiomemusic:music.overworld.plains", BiomesSoundEventOverworld.MUSIC_OVERWORLD_PLAINS.get().toString());
    }

    @Test
    void newRegistryEventCreatesTheCustomSoundRegistry() throws Exception {
        var created = Run.loader().registryEvent.created;
        // The event created exactly one registry, the very CUSTOM_SOUNDS object, empty and neither
        // synced nor saved.
        assertEquals(1, created.size());
        assertSame(ModRegistries.CUSTOM_SOUNDS, created.get(0));
        assertEquals("enhancedbiomemusic:custom_sounds (synced false, saved false, 0 entries)", created.get(0).toString());
    }

    @Test
    void clientResourcesGetTheFiveOptionalMenuMusicPacksAtTheTop() throws Exception {
        // Five optional packs go to client resources at the top position, first to last in the
        // expected order. Server data gets none.
        List<Pack> packs = List.copyOf(Run.loader().clientPacks.packs());
        assertEquals(5, packs.size());
        assertEquals("builtin/musicmenu1_18resourcepack \"Menu Music From Version 1.18\" required=false position=TOP fixed=false",
                packs.get(0).toString());
        assertEquals("builtin/musicmenu1_21.6resourcepack", packs.get(4).location().id());
        assertEquals(0, Run.loader().serverData.packs().size());
    }

    @Test
    void aMissingPackFolderIsSkipped() throws Exception {
        var loader = Run.loader();
        // The pack folders sit under the location ResourcePackManager was loaded from.
        Path root = Path.of(ResourcePackManager.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path folder = root.resolve("resourcepacks/musicmenu1_19resourcepack");
        Path aside = root.resolve("resourcepacks-aside");
        Files.move(folder, aside);
        try {
            // A fresh client event lists four packs without the moved one. The finally block moves
            // the folder back for the other tests.
            var packs = loader.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).packs();
            assertEquals(4, packs.size());
            assertEquals(0, packs.stream().filter(p -> p.location().id().contains("1_19")).count());
        } finally {
            Files.move(aside, folder);
        }
    }
}
