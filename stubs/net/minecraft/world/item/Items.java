// Stand-in for the game's class, with the items the stand-in world uses.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air");
    public static final Item BARRIER = register("barrier");
    public static final Item BREAD = register("bread");
    public static final Item WHEAT = register("wheat");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLDEN_APPLE = register("golden_apple");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item());
    }
}
