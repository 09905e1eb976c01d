/*
 * Caps loot simulations per player and across the server over a rolling one-hour window. Each
 * grant is stored as a timestamped record in both the player's window and the global window. Each
 * grant call first drops records older than an hour, so the totals reflect only live records. The
 * public methods are synchronized on the class because the map and windows are plain collections
 * shared by every caller. Server start and stop both clear all usage.
 */
package net.melvotix.whatstheloot.service;

import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.melvotix.whatstheloot.WtlServerConfig;

public final class WtlSimulationRateLimiter {
    /**
     * One hour in milliseconds, compared against wall-clock time.
     */
    private static final long WINDOW_MILLIS = 60L * 60L * 1000L;
    /**
     * Locale.ROOT keeps number grouping identical on every host.
     */
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getIntegerInstance(Locale.ROOT);
    private static final Map<UUID, UsageWindow> PER_USER_USAGE = new HashMap<>();
    private static final UsageWindow GLOBAL_USAGE = new UsageWindow();

    private WtlSimulationRateLimiter() {
    }

    /**
     * Permits only when the full count fits both limits. It reuses the up-to grant and passes on
     * that grant's denial text.
     */
    public static synchronized ConsumptionResult tryConsume(UUID userId, int simulations) {
        ConsumptionGrant grant = tryConsumeUpTo(userId, simulations);
        if (grant.grantedSimulations() == simulations) {
            return ConsumptionResult.permitted();
        }
        // All or nothing: a partial grant is handed back, so a denial costs no quota.
        if (grant.grantedSimulations() > 0) {
            // The records removed are the ones the call above just appended. Both calls run under
            // the same class lock, so nothing else can add in between.
            PER_USER_USAGE.get(userId).removeLast();
            GLOBAL_USAGE.removeLast();
        }
        return ConsumptionResult.denied(grant.message());
    }

    /**
     * Grants the smallest of the request, the player's remaining quota and the global remaining
     * quota. Example: with a user limit of 1,000 and 950 already used, global room of 5,000 and a
     * request of 64, 50 are granted and recorded, and the partial message names the user limit.
     */
    public static synchronized ConsumptionGrant tryConsumeUpTo(UUID userId, int simulations) {
        long now = System.currentTimeMillis();
        UsageWindow userUsage = PER_USER_USAGE.computeIfAbsent(userId, ignored -> new UsageWindow());
        userUsage.purgeExpired(now);
        GLOBAL_USAGE.purgeExpired(now);

        long userLimit = WtlServerConfig.maxSimulationsPerUserPerHour();
        long globalLimit = WtlServerConfig.globalMaxSimulationsPerHour();
        long remainingUser = Math.max(0L, userLimit - userUsage.total);
        long remainingGlobal = Math.max(0L, globalLimit - GLOBAL_USAGE.total);
        // The cast to int cannot overflow because the result is never more than the int request.
        int granted = (int) Math.min(simulations, Math.min(remainingUser, remainingGlobal));

        if (granted <= 0) {
            // When both limits are exhausted, the player's limit is the one reported, since ties
            // favour it.
            if (remainingUser <= remainingGlobal) {
                return ConsumptionGrant.denied("Your rolling 1-hour limit is " + format(userLimit) + ", and you have " + format(remainingUser) + " simulations remaining.");
            }
            return ConsumptionGrant.denied("The server-wide rolling 1-hour limit is " + format(globalLimit) + ", and " + format(remainingGlobal) + " simulations remain globally.");
        }

        userUsage.add(now, granted);
        GLOBAL_USAGE.add(now, granted);
        if (granted == simulations) {
            return ConsumptionGrant.full(granted);
        }

        if (remainingUser <= remainingGlobal) {
            return ConsumptionGrant.partial(granted, "Your rolling 1-hour limit only allowed " + format(granted) + " more simulations out of the requested " + format(simulations) + ".");
        }
        return ConsumptionGrant.partial(granted, "The server-wide rolling 1-hour limit only allowed " + format(granted) + " more simulations out of the requested " + format(simulations) + ".");
    }

    public static synchronized void onServerStarted(ServerStartedEvent event) {
        reset();
    }

    public static synchronized void onServerStopped(ServerStoppedEvent event) {
        reset();
    }

    private static void reset() {
        PER_USER_USAGE.clear();
        GLOBAL_USAGE.clear();
    }

    private static String format(long value) {
        return NUMBER_FORMAT.format(value);
    }

    public record ConsumptionResult(boolean allowed, String message) {
        public static ConsumptionResult permitted() {
            return new ConsumptionResult(true, "");
        }

        public static ConsumptionResult denied(String message) {
            return new ConsumptionResult(false, message);
        }
    }

    /**
     * Holds the amount actually granted plus a reason. The message is empty for a full grant.
     */
    public record ConsumptionGrant(int grantedSimulations, String message) {
        public static ConsumptionGrant full(int simulations) {
            return new ConsumptionGrant(simulations, "");
        }

        public static ConsumptionGrant partial(int simulations, String message) {
            return new ConsumptionGrant(simulations, message);
        }

        public static ConsumptionGrant denied(String message) {
            return new ConsumptionGrant(0, message);
        }
    }

    /**
     * Holds grants ordered oldest first, with total kept equal to the sum of their counts.
     */
    private static final class UsageWindow {
        private final Deque<UsageRecord> records = new ArrayDeque<>();
        private long total;

        private void add(long timestamp, int simulations) {
            records.addLast(new UsageRecord(timestamp, simulations));
            total += simulations;
        }

        private void removeLast() {
            total -= records.removeLast().simulations;
        }

        private void purgeExpired(long now) {
            long cutoff = now - WINDOW_MILLIS;
            // A record exactly one hour old is kept, and only strictly older ones expire. Records
            // are appended in call order, so the scan from the head stops at the first live
            // record.
            while (!records.isEmpty() && records.peekFirst().timestamp < cutoff) {
                UsageRecord record = records.removeFirst();
                total -= record.simulations;
            }
        }

        private void clear() {
            records.clear();
            total = 0L;
        }
    }

    private static final class UsageRecord {
        private final long timestamp;
        private final int simulations;

        private UsageRecord(long timestamp, int simulations) {
            this.timestamp = timestamp;
            this.simulations = simulations;
        }
    }
}
