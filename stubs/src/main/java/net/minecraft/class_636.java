// Stand-in for the client's game mode holder (intermediary names).
package net.minecraft;

import host.World;

public class class_636 {
    public class_1934 method_2920() {
        return World.creative ? class_1934.field_9220 : class_1934.field_9215;
    }
}
