/*
 * Wires the mod into the loader: on the mod bus it registers the network payload handlers, the
 * config load and reload listeners and the server config spec, and on the game bus it hooks the
 * simulation rate limiter to server start and stop. The client-side command is registered only
 * when running on the physical client.
 */
package net.melvotix.whatstheloot;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.melvotix.whatstheloot.client.WtlClientCommandHandler;
import net.melvotix.whatstheloot.network.WtlNetworkHandler;
import net.melvotix.whatstheloot.service.WtlSimulationRateLimiter;

@Mod(Whatstheloot.MODID)
public final class Whatstheloot {
    public static final String MODID = "whatstheloot";
    public static final String NETWORK_VERSION = "1";

    /**
     * The mod bus carries the setup-time events (payload registration, config loading), while the
     * game bus carries the runtime events such as server start and stop and command registration.
     */
    public Whatstheloot(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(WtlNetworkHandler::onRegisterPayloadHandlers);
        modEventBus.addListener(WtlServerConfig::onLoad);
        modEventBus.addListener(WtlServerConfig::onReload);
        modContainer.registerConfig(ModConfig.Type.SERVER, WtlServerConfig.SPEC);
        NeoForge.EVENT_BUS.addListener(WtlSimulationRateLimiter::onServerStarted);
        NeoForge.EVENT_BUS.addListener(WtlSimulationRateLimiter::onServerStopped);

        // Keeps the client command handler, which uses the client-only Minecraft class, from being
        // attached on a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            NeoForge.EVENT_BUS.addListener(WtlClientCommandHandler::onRegisterClientCommands);
        }
    }
}
