/*
 * Defines the server-side limits on loot simulations as a NeoForge config spec and exposes them
 * through static getters. The static block builds the spec and the Values holder in one pass, so
 * SPEC is what gets registered with the mod container and SERVER is what the getters read. Each
 * getter reads the config value on every call rather than caching it, which is why the load and
 * reload listeners can stay empty.
 */
package net.melvotix.whatstheloot;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class WtlServerConfig {
    /**
     * Upper bound of the allowed range for maxSimulationsPerRequest; it is also printed into that
     * key's config comment.
     */
    public static final int ABSOLUTE_MAX_SIMULATIONS_PER_REQUEST = 25_000;

    public static final ModConfigSpec SPEC;
    private static final Values SERVER;

    static {
        // configure hands the builder to the Values constructor and returns both the filled holder
        // and the finished spec.
        final Pair<Values, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Values::new);
        SERVER = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    private WtlServerConfig() {
    }

    public static int maxSimulationsPerRequest() {
        return SERVER.maxSimulationsPerRequest.get();
    }

    public static long maxSimulationsPerUserPerHour() {
        return SERVER.maxSimulationsPerUserPerHour.get();
    }

    public static long globalMaxSimulationsPerHour() {
        return SERVER.globalMaxSimulationsPerHour.get();
    }

    /**
     * Nothing is cached from the config, so there is nothing to refresh on load or reload.
     */
    public static void onLoad(ModConfigEvent.Loading event) {
    }

    public static void onReload(ModConfigEvent.Reloading event) {
    }

    private static final class Values {
        private final ModConfigSpec.IntValue maxSimulationsPerRequest;
        private final ModConfigSpec.LongValue maxSimulationsPerUserPerHour;
        private final ModConfigSpec.LongValue globalMaxSimulationsPerHour;

        /**
         * push("limits") puts the three keys under a "limits" section, and the pop at the end must
         * match it so that any later keys are not nested inside.
         */
        private Values(ModConfigSpec.Builder builder) {
            builder
                    .comment("WhatsTheLoot server-side request limits. All hourly limits are rolling real-time one-hour windows.")
                    .push("limits");

            // Defaults to 10,000 and accepts values from 1 to 25,000.
            this.maxSimulationsPerRequest = builder
                    .comment("Maximum number of loot simulations a player may request in a single /wtl req command.",
                            "This value is hard-capped by the mod at " + ABSOLUTE_MAX_SIMULATIONS_PER_REQUEST + " to avoid extreme requests.")
                    .defineInRange("maxSimulationsPerRequest", 10_000, 1, ABSOLUTE_MAX_SIMULATIONS_PER_REQUEST);

            // The range allows anything from 1 to Long.MAX_VALUE, so only the lower bound actually
            // restricts this value; the default is 50,000 per player.
            this.maxSimulationsPerUserPerHour = builder
                    .comment("Maximum number of loot simulations a single player may consume within a rolling one-hour window.")
                    .defineInRange("maxSimulationsPerUserPerHour", 50_000L, 1L, Long.MAX_VALUE);

            // Shared across all players, with a default of 500,000, ten times the per-player
            // default.
            this.globalMaxSimulationsPerHour = builder
                    .comment("Maximum number of loot simulations all players together may consume within a rolling one-hour window.")
                    .defineInRange("globalMaxSimulationsPerHour", 500_000L, 1L, Long.MAX_VALUE);

            builder.pop();
        }
    }
}
