/*
 * Adds menu music resource packs to the pack list when pack finders are requested for client
 * resources. registerResourcePacks names five folders, and registerPack looks for each under a
 * resourcepacks directory beside the mod's code location, builds a built-in pack placed at the
 * top, and hands it to the event as a repository source. A folder that cannot be found, a null
 * pack or any exception skips only that pack.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ModRegistries.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ResourcePackManager {

    @SubscribeEvent
    public static void registerResourcePacks(AddPackFindersEvent event) {
        // Calls for any other pack type, such as server data, return before any folder is checked.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }


        // Menu Music resourcepacks
        registerPack(event, "musicmenu1_18resourcepack", "Menu Music From Version 1.18", false);
        registerPack(event, "musicmenu1_19resourcepack", "Menu Music From Version 1.19", false);
        registerPack(event, "musicmenu1_20resourcepack", "Menu Music From Version 1.20", false);
        registerPack(event, "musicmenu1_21resourcepack", "Menu Music From Minecraft 1.21", false);
        registerPack(event, "musicmenu1_21.6resourcepack", "Menu Music From Minecraft 1.21.6", false);
    }

    private static void registerPack(AddPackFindersEvent event, String folderName, String displayName, boolean alwaysEnabled) {
        try {
            // Путь к JAR файлу мода
            Path modJarPath = Paths.get(ResourcePackManager.class
                    .getProtectionDomain().getCodeSource().getLocation().toURI());

            // If the code source is a jar such as mods/x.jar, this points to
            // mods/resourcepacks/<folder>.
            Path resourcePath = modJarPath.resolveSibling("resourcepacks/" + folderName);

            // When the sibling is missing, the folder is looked for inside the code source path
            // itself, which applies when that location is a directory.
            if (!Files.exists(resourcePath)) {
                // Альтернативный путь
                resourcePath = modJarPath.resolve("resourcepacks/" + folderName);
            }

            if (!Files.exists(resourcePath)) {
                // Neither location exists, so the pack is skipped without a message.
                return;
            }

            // Создаем ID для ресурспака
            String packId = "builtin/" + folderName;

            // Информация о ресурспаке
            PackLocationInfo locationInfo = new PackLocationInfo(
                    packId,
                    Component.literal(displayName),
                    PackSource.BUILT_IN,
                    Optional.empty()
            );

            // Настройки выбора
            PackSelectionConfig selectionConfig = new PackSelectionConfig(
                    alwaysEnabled,
                    Pack.Position.TOP,
                    false
            );

            // Создаем PackResources через PathResourcesSupplier
            PathPackResources.PathResourcesSupplier supplier = new PathPackResources.PathResourcesSupplier(resourcePath);

            // readMetaAndCreate reads the pack metadata from the folder; a null result is checked
            // before use.
            Pack pack = Pack.readMetaAndCreate(locationInfo, supplier, event.getPackType(), selectionConfig);

            if (pack != null) {
                // The source hands this one prebuilt pack to whatever consumer the repository
                // supplies.
                event.addRepositorySource(packConsumer -> packConsumer.accept(pack));
            }

        } catch (Exception e) {
            // Any failure, including a code source location that cannot become a URI, is printed,
            // and the remaining registerPack calls still run.
            e.printStackTrace();
        }
    }
}
