/*
 * Opens the loot result screen for a received response, passing the currently open screen so that
 * closing the result returns to it.
 */
package net.melvotix.whatstheloot.client;

import net.minecraft.client.Minecraft;
import net.melvotix.whatstheloot.network.LootResponsePayload;

public final class WtlClientScreenBridge {
    private WtlClientScreenBridge() {
    }

    public static void openLootScreen(LootResponsePayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new WtlLootScreen(minecraft.screen, payload));
    }
}
