// Stand-in for NeoForge's class.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    void reply(CustomPacketPayload payload);

    /**
     * NeoForge's returns a CompletableFuture.
     */
    void enqueueWork(Runnable task);
}
