/*
 * Runs a loot request on the server thread and replies on the same connection with the inspection
 * result.
 */
package net.melvotix.whatstheloot.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.melvotix.whatstheloot.service.WtlLootService;

public final class WtlServerPayloadHandler {
    private WtlServerPayloadHandler() {
    }

    public static void handleLootRequest(LootRequestPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // A request whose context has no server player gets no reply.
            if (context.player() instanceof ServerPlayer player) {
                context.reply(WtlLootService.inspectTarget(player, payload.blockPos(), payload.simulations()));
            }
        });
    }
}
