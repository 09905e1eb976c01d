// Stand-in for NeoForge's class; it also loads the configs, as the game does.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /**
     * Loads serverconfig/MODID-server.toml under the folder, then posts Loading, or Reloading when
     * the config had loaded before.
     */
    public void loadConfig(ModConfig.Type type, Path folder) throws IOException {
        ModConfigSpec spec = configs.get(type);
        boolean reloading = spec.isLoaded();
        spec.load(folder.resolve("serverconfig").resolve(modId + "-server.toml"));
        eventBus.post(reloading ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
    }
}
