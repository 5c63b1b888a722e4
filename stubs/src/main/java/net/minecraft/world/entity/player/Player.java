// Stand-in for the player (official names), standing where the host puts it.
package net.minecraft.world.entity.player;

import host.World;
import net.minecraft.core.BlockPos;

public class Player {
    public BlockPos blockPosition() {
        return new BlockPos(World.x, World.y, World.z);
    }

    public boolean isCreative() {
        return World.creative;
    }
}
