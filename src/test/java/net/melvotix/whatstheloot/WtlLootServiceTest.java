/*
 * Builds a four-pool table, then asks the service for 200 simulated openings of a chest that
 * resolves to it. The test rolls the table itself with seeds 1 to 200 to get the expected wheat
 * figures. Each expected entry is the share of samples that hold the item and the average count in
 * those samples. So bread, dropped as stacks of 2 and 3 every time, gives 100% and 5.0.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.network.LootPreviewEntry;
import net.melvotix.whatstheloot.network.LootResponsePayload;
import net.melvotix.whatstheloot.service.WtlLootService;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

class WtlLootServiceTest {
    private static final BlockPos CHEST = new BlockPos(0, 65, 2);

    @Test
    void figuresCountSamplesHoldingEachItem() throws Exception {
        TestGame.start();
        // Bread always comes as two stacks, 2 and 3; golden apples always once; wheat sometimes.
        LootTable table = new LootTable(
                new LootTable.Pool(1, 1, new LootTable.Entry(Items.BREAD, 1, 2, 2)),
                new LootTable.Pool(1, 1, new LootTable.Entry(Items.BREAD, 1, 3, 3)),
                new LootTable.Pool(1, 1, new LootTable.Entry(Items.GOLDEN_APPLE, 1, 1, 1)),
                new LootTable.Pool(0, 1, new LootTable.Entry(Items.WHEAT, 1, 1, 3)));
        // The server's only table is this one, under the simple dungeon key, and the player stands
        // in the started game's level.
        ServerPlayer player = new ServerPlayer(new MinecraftServer(Map.of(Main.SIMPLE_DUNGEON, table)), Main.level);
        player.setPos(0.5D, 64.0D, 0.5D);
        // The service traces the player's own view, so it must hit CHEST or the request is
        // refused.
        player.lookAt(Vec3.atCenterOf(CHEST));

        LootResponsePayload response = WtlLootService.inspectTarget(player, CHEST, 200);

        int wheatSamples = 0;
        int wheatCount = 0;
        // The equality below expects the service to roll sample i with RandomSource.create(i) for
        // i from 1 to 200.
        for (int seed = 1; seed <= 200; seed++) {
            for (ItemStack stack : table.getRandomItems(null, RandomSource.create(seed))) {
                if (stack.getItem() == Items.WHEAT) {
                    wheatSamples++;
                    wheatCount += stack.getCount();
                }
            }
        }
        // Wheat must appear in some samples but not all, so its chance is a real fraction.
        assertTrue(wheatSamples > 0 && wheatSamples < 200);
        // If wheat appeared in 50 samples with 100 items in total, its entry would be 25.0% and
        // 2.0.
        assertEquals(List.of(
                new LootPreviewEntry("minecraft:bread", 100.0D, 5.0D),
                new LootPreviewEntry("minecraft:golden_apple", 100.0D, 1.0D),
                new LootPreviewEntry("minecraft:wheat", wheatSamples * 100.0D / 200, (double) wheatCount / wheatSamples)
        ), response.entries());
        // No limit was hit, so every requested opening was simulated.
        assertEquals(200, response.sampleCount());
        // The same player, position and count must give an equal payload.
        assertEquals(response, WtlLootService.inspectTarget(player, CHEST, 200));
    }
}
