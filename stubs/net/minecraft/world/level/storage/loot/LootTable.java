// Stand-in for the game's class: pools of weighted items with count ranges.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    private final Pool[] pools;

    public LootTable(Pool... pools) {
        this.pools = pools;
    }

    /**
     * Each pool rolls a number of times within its range, and each roll picks one entry by weight
     * with a count within the entry's range.
     */
    public List<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        for (Pool pool : pools) {
            int totalWeight = 0;
            for (Entry entry : pool.entries()) {
                totalWeight += entry.weight();
            }
            for (int rolls = random.nextIntBetweenInclusive(pool.minRolls(), pool.maxRolls()); rolls > 0; rolls--) {
                int pick = random.nextInt(totalWeight);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        items.add(new ItemStack(entry.item(), random.nextIntBetweenInclusive(entry.minCount(), entry.maxCount())));
                        break;
                    }
                }
            }
        }
        return items;
    }

    public record Pool(int minRolls, int maxRolls, Entry... entries) {
    }

    public record Entry(Item item, int weight, int minCount, int maxCount) {
    }
}
