/*
 * Sets the hourly limits once, to 100 per player and 150 server-wide, and posts a server start
 * before each test so counts begin at zero. Each test instance gets new random players. The tests
 * cover partial grants from tryConsumeUpTo, the command stopping early and then refusing, and
 * all-or-nothing consumption through tryConsume.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.melvotix.whatstheloot.service.WtlSimulationRateLimiter.tryConsume;
import static net.melvotix.whatstheloot.service.WtlSimulationRateLimiter.tryConsumeUpTo;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.service.WtlSimulationRateLimiter.ConsumptionGrant;
import net.minecraft.ChatFormatting;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

class WtlSimulationRateLimiterTest {
    /**
     * New UUIDs for each test instance keep one test's use out of another's player counts.
     */
    private final UUID alice = UUID.randomUUID();
    private final UUID bob = UUID.randomUUID();

    @BeforeAll
    static void limitTo100PerPlayerAnd150InAll() throws Exception {
        TestGame.start();
        // Only the hourly limits are set here. The per-request limit still allows the 150
        // requested below.
        TestGame.reload("[limits]\nmaxSimulationsPerUserPerHour = 100\nglobalMaxSimulationsPerHour = 150\n");
    }

    @BeforeEach
    void startServer() {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    @Test
    void playerAndGlobalLimitsGrantWhatRemains() {
        assertEquals(new ConsumptionGrant(64, ""), tryConsumeUpTo(alice, 64));
        // 100 minus the 64 already used leaves 36, so 36 is granted with a reason.
        assertEquals(new ConsumptionGrant(36, "Your rolling 1-hour limit only allowed 36 more simulations out of the requested 64."),
                tryConsumeUpTo(alice, 64));
        assertEquals(new ConsumptionGrant(0, "Your rolling 1-hour limit is 100, and you have 0 simulations remaining."),
                tryConsumeUpTo(alice, 1));
        // Alice's 100 leave 50 of the global 150, so Bob gets 50 of his 64.
        assertEquals(new ConsumptionGrant(50, "The server-wide rolling 1-hour limit only allowed 50 more simulations out of the requested 64."),
                tryConsumeUpTo(bob, 64));
        assertEquals(new ConsumptionGrant(0, "The server-wide rolling 1-hour limit is 150, and 0 simulations remain globally."),
                tryConsumeUpTo(bob, 1));

        // Alice had spent all 100. The stop lets her take 100 again, and the restart clears that
        // use too.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        assertEquals(100, tryConsumeUpTo(alice, 100).grantedSimulations());
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        assertEquals(100, tryConsumeUpTo(alice, 100).grantedSimulations());
    }

    @Test
    void requestStopsEarlyThenIsRefusedWhenTheLimitRunsOut() {
        // The command takes quota in chunks of 64. The first chunk gets 64 and the second only 36,
        // so 100 run and the note quotes the second grant's reason.
        String drawn = TestGame.run("wtl req 150");
        assertTrue(drawn.contains("Estimated from 100 simulated openings") && drawn.contains(" 50 #FFCC66 Stopped early after 100 of 150 simulations: "
                + "Your rolling 1-hour limit only allowed 36 more simulations out of the requested 64.\n"), drawn);
        assertTrue(TestGame.run("wtl req 1").contains(ChatFormatting.RED + "[WTL] Your rolling 1-hour limit is 100, and you have 0 simulations remaining."));
    }

    @Test
    void tryConsumeTakesAllOrNothing() {
        // 90 fits. Adding 20 would reach 110, so nothing is taken. The final 10 then fits exactly,
        // showing the refused call charged nothing.
        assertTrue(tryConsume(alice, 90).allowed());
        assertFalse(tryConsume(alice, 20).allowed());
        assertTrue(tryConsume(alice, 10).allowed());
    }
}
