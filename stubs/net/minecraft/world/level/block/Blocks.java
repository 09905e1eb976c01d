// Stand-in for the game's class, with the blocks the stand-in world uses.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("block.minecraft.air");
    public static final Block STONE = new Block("block.minecraft.stone");
    public static final Block CHEST = new Block("block.minecraft.chest");
}
