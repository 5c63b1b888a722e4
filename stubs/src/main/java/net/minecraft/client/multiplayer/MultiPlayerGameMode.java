// Stand-in for the client's game mode holder (official names).
package net.minecraft.client.multiplayer;

import host.World;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    public GameType getPlayerMode() {
        return World.creative ? GameType.CREATIVE : GameType.SURVIVAL;
    }
}
