// Stand-in for the game's class.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
    private final ResourceKey<LootTable> lootTable;

    // A null loot table is a chest whose loot was already generated.
    public ChestBlockEntity(ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    @Override
    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }
}
