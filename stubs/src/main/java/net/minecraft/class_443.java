// Stand-in for the sound options screen (intermediary names).
package net.minecraft;

public class class_443 extends class_4667 {
    public class_443(class_437 parent, class_315 options) {
        super(parent, options, class_2561.method_43471("options.sounds.title"));
    }

    @Override
    public void method_60325() {
        // The game's own volume sliders are not part of the stand-in.
    }
}
