/*
 * Appends one extra option to the end of method_60325 in class_443, a class_7172<Integer> with
 * indices 0 to 2. The label lambda turns the index into translated text, and the change callback
 * stores a minute count in ModState. getCurrentIndex maps the stored minutes back to the starting
 * index.
 */
package sydarex.enhancedbiomemusic.enhancedbiomemusicmod.mixin;

import sydarex.enhancedbiomemusic.enhancedbiomemusicmod.ModState;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_443;
import net.minecraft.class_4667;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Mixin в класс настроек звука
@Mixin(class_443.class)
public abstract class SoundOptionsScreenMixin extends class_4667 {

    /**
     * Exists only to satisfy class_4667's constructor so the mixin compiles; Mixin never
     * instantiates this class.
     */
    protected SoundOptionsScreenMixin(class_437 parent, class_315 options, class_2561 title) {
        super(parent, options, title);
    }

    /**
     * TAIL runs after the target method's body, so this option is added after the existing ones.
     */
    @Inject(method = "method_60325", at = @At("TAIL"))
    private void addMusicFrequencyOption(CallbackInfo ci) {
        // Переиспользуем класс из пакета mc
        class_7172<Integer> option = new class_7172<>(
                "options.enhancedbiomemusic.frequency",
                class_7172.method_42399(),
                (optionText, value) -> {
                    // The numbers passed to the labels match the minutes the callback stores for
                    // the same index.
                    if (value == 0) {
                        return class_2561.method_43469(
                                "options.enhancedbiomemusic.frequency.default",
                                20
                        );
                    } else if (value == 1) {
                        return class_2561.method_43469(
                                "options.enhancedbiomemusic.frequency.frequent",
                                10
                        );
                    } else {
                        // Index 2 gets a label with no number, although the callback stores 1
                        // minute for it.
                        return class_2561.method_43471(
                                "options.enhancedbiomemusic.frequency.constant"
                        );
                    }
                },
                new class_7172.class_7174(0, 2), // Используем существующий класс!
                getCurrentIndex(),
                value -> {
                    // Index to minutes: 0 gives 20, 1 gives 10, anything else gives 1.
                    if (value == 0) {
                        ModState.setMusicFrequencyMinutes(20);
                    } else if (value == 1) {
                        ModState.setMusicFrequencyMinutes(10);
                    } else {
                        ModState.setMusicFrequencyMinutes(1);
                    }
                }
        );

        // Добавляем в список опций
        this.field_51824.method_20406(option);
    }

    /**
     * Inverse of the callback mapping; any stored value other than 20 or 10, such as 1 or 15,
     * starts the option at index 2.
     */
    private int getCurrentIndex() {
        int minutes = ModState.getMusicFrequencyMinutes();
        if (minutes == 20) return 0;
        if (minutes == 10) return 1;
        return 2;
    }
}
