/*
 * Answers a loot request by validating the target and then sampling its loot table many times.
 * inspectTarget runs its checks in order: the server raycast must hit a block, that block must be
 * the requested one, it must be in reach, it must hold an unresolved loot table, and the count
 * must fit the per-request cap. The first check that fails returns a failure payload. simulateLoot
 * rolls the table in chunks, drawing quota from the rate limiter before each chunk, and turns
 * per-item tallies into percentages.
 */
package net.melvotix.whatstheloot.service;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.melvotix.whatstheloot.WtlServerConfig;
import net.melvotix.whatstheloot.network.LootPreviewEntry;
import net.melvotix.whatstheloot.network.LootResponsePayload;

public final class WtlLootService {
    /**
     * Quota is drawn at most this many simulations at a time. A long run therefore stops soon
     * after the limit is reached and keeps the rolls it already paid for.
     */
    private static final int LIMIT_CHECK_CHUNK_SIZE = 64;

    private WtlLootService() {
    }

    /**
     * Returns a failure payload for every rejected case and a success only when at least one
     * simulation ran. The requested position is echoed back in both.
     */
    public static LootResponsePayload inspectTarget(ServerPlayer player, BlockPos requestedPos, int simulations) {
        BlockHitResult hitResult = raycast(player);
        if (hitResult.getType() != HitResult.Type.BLOCK) {
            return failure(requestedPos, "block.minecraft.air", "The server does not see you looking at a block right now.");
        }

        // Only allow inspection for the block currently under the crosshair
        if (!hitResult.getBlockPos().equals(requestedPos)) {
            return failure(
                    requestedPos,
                    blockDescriptionId(player, requestedPos),
                    "Crosshair mismatch between client and server. Keep looking at the block and try again."
            );
        }

        if (!player.canInteractWithBlock(requestedPos, 0.0D)) {
            return failure(requestedPos, blockDescriptionId(player, requestedPos), "That block is out of interaction range.");
        }

        BlockEntity blockEntity = player.serverLevel().getBlockEntity(requestedPos);
        if (blockEntity instanceof RandomizableContainer lootContainer) {
            // This check comes before the cap so the loot table key used further down is known to
            // be non-null.
            if (lootContainer.getLootTable() == null) {
                return failure(
                        requestedPos,
                        blockDescriptionId(player, requestedPos),
                        "This container has no unresolved loot table. It may already be generated or use custom logic."
                );
            }

            int maxPerRequest = WtlServerConfig.maxSimulationsPerRequest();
            // An oversized request is refused outright rather than trimmed to the cap, and no
            // quota is drawn for it.
            if (simulations > maxPerRequest) {
                return failure(
                        requestedPos,
                        blockDescriptionId(player, requestedPos),
                        "Requested " + simulations + " simulations, but the server allows at most " + maxPerRequest + " per request."
                );
            }

            LootTable lootTable = player.server.reloadableRegistries().getLootTable(lootContainer.getLootTable());
            SimulationRunResult simulationRunResult = simulateLoot(player, requestedPos, lootTable, simulations);
            // Zero completed runs happen when the first quota check grants nothing, and the
            // limiter's message then becomes the failure reason. They also happen when zero or
            // fewer simulations were asked for, which leaves the reason empty.
            if (simulationRunResult.completedSimulations() == 0) {
                return failure(requestedPos, blockDescriptionId(player, requestedPos), simulationRunResult.note());
            }

            // On success, details carries the loot table id and note carries any early-stop
            // message. The note is empty when every requested run completed.
            return new LootResponsePayload(
                    true,
                    requestedPos,
                    blockDescriptionId(player, requestedPos),
                    lootContainer.getLootTable().location().toString(),
                    simulationRunResult.note(),
                    simulationRunResult.completedSimulations(),
                    simulationRunResult.entries()
            );
        }

        return failure(requestedPos, blockDescriptionId(player, requestedPos), "That block is not a loot-table-backed container.");
    }

    /**
     * A failure carries its message in details, an empty note, a zero sample count and no entries.
     */
    private static LootResponsePayload failure(BlockPos blockPos, String blockDescriptionId, String message) {
        return new LootResponsePayload(false, blockPos, blockDescriptionId, message, "", 0, List.of());
    }

    /**
     * Casts from the eyes along the look direction out to the player's block reach. It hits block
     * outline shapes and passes through fluids, so a miss yields a result whose type is not BLOCK.
     */
    private static BlockHitResult raycast(ServerPlayer player) {
        Vec3 from = player.getEyePosition();
        Vec3 to = from.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        return player.serverLevel().clip(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    private static String blockDescriptionId(ServerPlayer player, BlockPos blockPos) {
        BlockState blockState = player.serverLevel().getBlockState(blockPos);
        return blockState.getBlock().getDescriptionId();
    }

    /**
     * One parameter set is reused for every roll: the block centre as origin, the player as the
     * entity, and the player's luck. Example: a request for 150 gives chunks of 64, 64 and 22. If
     * the second chunk is granted only 30, the run stops at 94, and percentages use 94 as the
     * denominator.
     */
    private static SimulationRunResult simulateLoot(ServerPlayer player, BlockPos blockPos, LootTable lootTable, int simulations) {
        LootParams params = new LootParams.Builder(player.serverLevel())
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(blockPos))
                .withParameter(LootContextParams.THIS_ENTITY, player)
                .withLuck(player.getLuck())
                .create(LootContextParamSets.CHEST);

        Map<ResourceLocation, ItemStats> itemStats = new HashMap<>();
        int completedSimulations = 0;
        String note = "";

        // Consume the rate limit in chunks and stop early once it runs out
        while (completedSimulations < simulations) {
            int chunkSize = Math.min(LIMIT_CHECK_CHUNK_SIZE, simulations - completedSimulations);
            WtlSimulationRateLimiter.ConsumptionGrant consumptionGrant = WtlSimulationRateLimiter.tryConsumeUpTo(player.getUUID(), chunkSize);
            if (consumptionGrant.grantedSimulations() == 0) {
                // If no rolls have run yet, the limiter's reason is used alone. Otherwise the note
                // also tells how far the run got.
                note = completedSimulations == 0
                        ? consumptionGrant.message()
                        : "Stopped early after " + completedSimulations + " of " + simulations + " simulations: " + consumptionGrant.message();
                break;
            }

            for (int chunkIndex = 0; chunkIndex < consumptionGrant.grantedSimulations(); chunkIndex++) {
                int sample = completedSimulations + chunkIndex;
                // Seeding sample k with k + 1 gives fixed seeds 1, 2, 3 and so on. The same table
                // and parameters therefore produce the same sequence of rolls on every request.
                List<ItemStack> rolls = lootTable.getRandomItems(params, RandomSource.create(sample + 1L));
                Map<ResourceLocation, Integer> itemCountsThisSample = new HashMap<>();
                Set<ResourceLocation> seenThisSample = new HashSet<>();

                for (ItemStack stack : rolls) {
                    // Empty stacks and items without a registry key add neither a hit nor a count.
                    if (stack.isEmpty()) {
                        continue;
                    }

                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                    if (itemId == null) {
                        continue;
                    }

                    // Example: stacks of 3 and 5 of one item in a single roll record 8 here and
                    // only one hit below.
                    itemCountsThisSample.merge(itemId, stack.getCount(), Integer::sum);
                    seenThisSample.add(itemId);
                }

                for (ResourceLocation itemId : seenThisSample) {
                    ItemStats stats = itemStats.computeIfAbsent(itemId, ignored -> new ItemStats());
                    stats.hits++;
                    stats.totalCount += itemCountsThisSample.getOrDefault(itemId, 0);
                }
            }

            completedSimulations += consumptionGrant.grantedSimulations();
            // A short grant means the limiter ran out partway. The chunk's rolls are kept and the
            // loop ends instead of asking again.
            if (consumptionGrant.grantedSimulations() < chunkSize) {
                note = "Stopped early after " + completedSimulations + " of " + simulations + " simulations: " + consumptionGrant.message();
                break;
            }
        }

        int totalSamples = completedSimulations;
        List<LootPreviewEntry> entries = new ArrayList<>(itemStats.size());
        itemStats.forEach((itemId, stats) -> {
            // Example: 37 hits over 150 samples gives about 24.67 percent, and 111 items across
            // those 37 hits averages 3.0 when found.
            double chancePercent = stats.hits * 100.0D / totalSamples;
            double averageCountWhenFound = stats.hits == 0 ? 0.0D : (double) stats.totalCount / stats.hits;
            entries.add(new LootPreviewEntry(itemId.toString(), chancePercent, averageCountWhenFound));
        });

        // The most likely items come first, and ties are ordered by item id text so the list order
        // is stable.
        entries.sort(Comparator.comparingDouble(LootPreviewEntry::chancePercent).reversed().thenComparing(LootPreviewEntry::itemId));
        return new SimulationRunResult(entries, completedSimulations, note);
    }

    /**
     * Per-item tally: hits counts the samples containing the item, and totalCount sums its items
     * over those samples.
     */
    private static final class ItemStats {
        private int hits;
        private int totalCount;
    }

    private record SimulationRunResult(List<LootPreviewEntry> entries, int completedSimulations, String note) {
    }
}
