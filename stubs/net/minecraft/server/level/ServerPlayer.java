// Stand-in for the game's class.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final ServerLevel level;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        this.server = server;
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }
}
