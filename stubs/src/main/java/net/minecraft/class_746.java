// Stand-in for the client's player (intermediary names), standing where the host puts it.
package net.minecraft;

import host.World;

public class class_746 {
    public class_2338 method_24515() {
        return new class_2338(World.x, World.y, World.z);
    }
}
