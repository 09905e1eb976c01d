// Stand-in for the game's class: blocks and block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    // Steps a block that the ray walks in.
    private static final int CLIP_STEPS_PER_BLOCK = 64;

    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public BlockState getBlockState(BlockPos pos) {
        return blockStates.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blockStates.put(pos, state);
    }

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        blockEntities.put(pos, blockEntity);
    }

    /**
     * Walks the ray from its start and hits the first block that is not air; every block is a full
     * cube and fluids are ignored.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 ray = context.to().add(context.from().scale(-1.0D));
        int steps = Math.max(1, (int) Math.ceil(ray.length() * CLIP_STEPS_PER_BLOCK));
        for (int step = 0; step <= steps; step++) {
            Vec3 point = context.from().add(ray.scale((double) step / steps));
            BlockPos pos = BlockPos.containing(point);
            if (!getBlockState(pos).isAir()) {
                return new BlockHitResult(pos, false);
            }
        }
        return new BlockHitResult(BlockPos.containing(context.to()), true);
    }
}
