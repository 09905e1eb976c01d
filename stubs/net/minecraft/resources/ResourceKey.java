// Stand-in for the game's class of the same name.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
