// Stand-in for Forge's game registries, the sound event one only.
package net.minecraftforge.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS =
            new RegistryBuilder<SoundEvent>().setName(Identifier.parse("minecraft:sound_event")).build();

    private ForgeRegistries() {}
}
