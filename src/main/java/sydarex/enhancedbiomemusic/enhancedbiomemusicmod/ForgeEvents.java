/*
 * Forwards each AddPackFindersEvent from the Forge bus to
 * ResourcePackManager.registerResourcePacks, which adds the menu music packs for client resources.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ModRegistries.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvents {

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        ResourcePackManager.registerResourcePacks(event);
    }
}
