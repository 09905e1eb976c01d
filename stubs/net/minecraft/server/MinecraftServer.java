// Stand-in for the game's class: a server that holds its loot tables.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    private final ReloadableServerRegistries.Holder reloadableRegistries;

    public MinecraftServer(Map<ResourceKey<LootTable>, LootTable> lootTables) {
        this.reloadableRegistries = new ReloadableServerRegistries.Holder(lootTables);
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }
}
