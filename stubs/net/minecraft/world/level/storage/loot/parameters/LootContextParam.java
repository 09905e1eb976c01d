// Stand-in for the game's class.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
