/*
 * Starts the game as a dedicated server and checks three things: the wtl command is absent, the
 * server config still loads, and a loot request round trip leaves the client screen unset.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.network.LootRequestPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

// The client's loading is tried by WtlCommandTest.
class DedicatedServerLoadingTest {
    @Test
    void dedicatedServerRegistersAllButTheCommand() throws Exception {
        // Set before TestGame.start so the mod loads as it would on a dedicated server.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        TestGame.start();

        // With no wtl node registered, the dispatcher refuses the line.
        assertTrue(TestGame.run("wtl req 10").contains("Unknown or incomplete command"));
        // Reading the limit throws IllegalStateException until the config loads, so the default
        // 10000 shows the config was registered.
        assertEquals(10_000, WtlServerConfig.maxSimulationsPerRequest());
        // Both payloads cross; the success reply opens no screen on this side.
        TestGame.output(() -> {
            PacketDistributor.sendToServer(new LootRequestPayload(new BlockPos(0, 65, 2), 10));
            // Drains the queued handling so the screen check below sees its outcome.
            NetworkRegistry.runQueuedWork();
        });
        assertNull(Minecraft.getInstance().screen);
    }
}
