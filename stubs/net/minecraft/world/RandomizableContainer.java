// Stand-in for the game's class.
package net.minecraft.world;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface RandomizableContainer {
    // null once the loot has been generated
    ResourceKey<LootTable> getLootTable();
}
