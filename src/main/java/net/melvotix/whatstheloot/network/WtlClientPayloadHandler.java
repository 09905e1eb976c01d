/*
 * Handles the server's loot answer on the receiving side: a failure becomes a red chat line, and a
 * success opens a screen through a bridge class found by reflection. Work is queued onto the main
 * thread before either path touches the player or the UI.
 */
package net.melvotix.whatstheloot.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class WtlClientPayloadHandler {
    private static final String CLIENT_BRIDGE_CLASS = "net.melvotix.whatstheloot.client.WtlClientScreenBridge";
    private static final String OPEN_METHOD = "openLootScreen";

    private WtlClientPayloadHandler() {
    }

    public static void handleLootResponse(LootResponsePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!payload.success()) {
                context.player().sendSystemMessage(Component.literal("[WTL] " + payload.details()).withStyle(ChatFormatting.RED));
                return;
            }

            // Outside the client distribution the screen step is skipped, so the bridge class is
            // not loaded there.
            if (FMLEnvironment.dist != Dist.CLIENT) {
                return;
            }

            openClientScreen(payload);
        });
    }

    /**
     * The bridge is resolved by name and called as a static method taking the payload, so this
     * class compiles without a direct reference to client code. Lookup failures and exceptions
     * thrown inside the bridge are both rethrown unchecked, the latter with the bridge's own
     * cause.
     */
    private static void openClientScreen(LootResponsePayload payload) {
        try {
            Class<?> bridgeClass = Class.forName(CLIENT_BRIDGE_CLASS);
            Method openMethod = bridgeClass.getMethod(OPEN_METHOD, LootResponsePayload.class);
            openMethod.invoke(null, payload);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException exception) {
            throw new IllegalStateException("Failed to load the client loot screen bridge", exception);
        } catch (InvocationTargetException exception) {
            throw new IllegalStateException("Failed to open the client loot screen", exception.getCause());
        }
    }
}
