// Stand-in for the game's class; the stand-in's loot tables read no parameter.
package net.minecraft.world.level.storage.loot;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private LootParams() {
    }

    public static class Builder {
        private final Set<LootContextParam<?>> given = new HashSet<>();

        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            given.add(param);
            return this;
        }

        public Builder withLuck(float luck) {
            // Luck is dropped; the game keeps it.
            return this;
        }

        public LootParams create(LootContextParamSet contextParamSet) {
            // The game also rejects parameters outside the set.
            for (LootContextParam<?> required : contextParamSet.required()) {
                if (!given.contains(required)) {
                    throw new IllegalArgumentException("Missing required loot parameter " + required.name());
                }
            }
            return new LootParams();
        }
    }
}
