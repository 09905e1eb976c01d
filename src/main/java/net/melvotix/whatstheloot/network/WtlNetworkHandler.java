/*
 * Registers both payload types under the mod's network version, pairing each with its codec and
 * the handler for its direction.
 */
package net.melvotix.whatstheloot.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.melvotix.whatstheloot.Whatstheloot;

public final class WtlNetworkHandler {
    private WtlNetworkHandler() {
    }

    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(Whatstheloot.NETWORK_VERSION);
        // Requests travel only client to server and responses only server to client, and the
        // chained calls share one registrar.
        registrar.playToServer(
                LootRequestPayload.TYPE,
                LootRequestPayload.STREAM_CODEC,
                WtlServerPayloadHandler::handleLootRequest
        ).playToClient(
                LootResponsePayload.TYPE,
                LootResponsePayload.STREAM_CODEC,
                WtlClientPayloadHandler::handleLootResponse
        );
    }
}
