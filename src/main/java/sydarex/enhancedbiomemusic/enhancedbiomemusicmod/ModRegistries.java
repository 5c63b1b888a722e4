/*
 * Holds the mod id and sets up sound registration: a deferred register for sound events, and a
 * custom sound-event registry created when NewRegistryEvent arrives on the mod bus. The registry
 * key is built once from the mod id and the path custom_sounds, and the handler stores the created
 * registry in a public static field for other code to read.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegistryBuilder;

@Mod.EventBusSubscriber(modid = ModRegistries.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistries {
    public static final String MOD_ID = "enhancedbiomemusic";

    // регистрация звуков через DeferredRegister
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    // ключ для кастомных звуков
    public static final ResourceKey<Registry<SoundEvent>> CUSTOM_SOUNDS_KEY = ResourceKey.createRegistryKey(
            Identifier.fromNamespaceAndPath(MOD_ID, "custom_sounds")
    );

    // регистрация кастомного реестра через обычный Forge registry
    public static IForgeRegistry<SoundEvent> CUSTOM_SOUNDS = null;

    /**
     * The body is empty; calling it loads the class, which runs the static initializers that
     * create SOUNDS and CUSTOM_SOUNDS_KEY.
     */
    public static void register() {
        // Этот метод вызывается только чтобы обеспечить инициализацию класса
    }

    @SubscribeEvent
    public static void onNewRegistry(NewRegistryEvent event) {
        // CUSTOM_SOUNDS stays null until this handler runs. The registry takes its name from
        // CUSTOM_SOUNDS_KEY, is built with disableSync and disableSaving, and the field holds
        // whatever the supplier returned by event.create yields at this moment.
        CUSTOM_SOUNDS = event.create(
                new RegistryBuilder<SoundEvent>()
                        .setName(CUSTOM_SOUNDS_KEY.identifier())
                        .disableSync()
                        .disableSaving()
        ).get();
    }
}
