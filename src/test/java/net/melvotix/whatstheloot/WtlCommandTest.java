/*
 * Starts one game for the whole class. Before each test it clears the screen and aims the player
 * at the chest at 0, 65, 2. Each test types lines through TestGame and checks the printed text for
 * three cases: a successful request, refusals made on the client, and refusals made by the server.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.service.WtlSimulationRateLimiter;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

// /wtl req through the mod as the launcher loads it on a client.
class WtlCommandTest {
    @BeforeAll
    static void startGame() throws Exception {
        TestGame.start();
    }

    @BeforeEach
    void faceTheUnopenedChest() {
        // Cleared because a loot screen opened by an earlier test would otherwise remain and break
        // the null-screen checks.
        Minecraft.getInstance().screen = null;
        TestGame.run("look 0 65 2");
    }

    @Test
    void requestOpensTheLootScreenAndRepeatsItsFigures() {
        String first = TestGame.run("wtl req 500");
        // (?s) lets .* cross line breaks. The pattern requires the sent notice, at least one
        // coloured percentage row with its average, then the header and footer naming the block,
        // table, count and position.
        assertTrue(Pattern.compile("(?s)\\[WTL] Request sent for 0, 65, 2 with 500 simulations\\..*#9FFFB0 \\d+\\.\\d\\d%.*Avg when found: \\d\\.\\d\\d"
                + ".*block\\.minecraft\\.chest.*Loot table: minecraft:chests/simple_dungeon.*Estimated from 500 simulated openings at 0, 65, 2.*").matcher(first).matches(), first);

        // Cleared so the repeat opens the screen afresh. Output equal to the first shows the
        // leading slash is accepted and the same count gives the same figures.
        Minecraft.getInstance().screen = null;
        assertEquals(first, TestGame.run("/wtl req 500"));
        // Without a count the request runs 2048 simulations.
        assertTrue(TestGame.run("wtl req").contains("Estimated from 2048 simulated openings"));
    }

    @Test
    void clientRefusesWithoutWorldTargetOrSimulations() {
        // 0 fails the argument's minimum of 1 before the command body runs.
        assertTrue(TestGame.run("wtl req 0").contains(ChatFormatting.RED + "Integer must not be less than 1, found 0"));
        assertTrue(TestGame.run("look 0 65 -8", "wtl req").contains(ChatFormatting.RED + "[WTL] Put your crosshair on a nearby container block first."));

        // Clearing the player reaches the no-world branch. The finally block restores Main.player
        // so later tests still have one.
        Minecraft.getInstance().player = null;
        try {
            assertTrue(TestGame.run("wtl req").contains(ChatFormatting.RED + "[WTL] No active world is loaded."));
        } finally {
            Minecraft.getInstance().player = Main.player;
        }
        // None of these refusals opened a screen.
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void serverRefusalsGoToChatAndChargeNoQuota() {
        // Posting the start event clears the limiter's hourly counts, so the quota check at the
        // end sees only what these refusals charged.
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        // The server traces its own view, which the client's crosshair has not followed.
        Main.player.lookAt(new Vec3(0.5D, 70.5D, 2.5D));
        assertRefused("The server does not see you looking at a block right now.", "wtl req 10");
        // The server now sees 2, 65, 2 while the client still targets 0, 65, 2, which gives the
        // mismatch.
        Main.player.lookAt(new Vec3(2.5D, 65.5D, 2.5D));
        assertRefused("Crosshair mismatch between client and server.", "wtl req 10");
        assertRefused("This container has no unresolved loot table.", "look 2 65 2", "wtl req 10");
        assertRefused("That block is not a loot-table-backed container.", "look -2 65 2", "wtl req 10");
        // 20000 is twice the default per-request limit of 10000.
        assertRefused("Requested 20000 simulations, but the server allows at most 10000 per request.", "look 0 65 2", "wtl req 20000");

        // 50,000 is the default per-user hourly limit, so the whole quota must still be free,
        // showing that no refusal above was charged.
        assertTrue(WtlSimulationRateLimiter.tryConsume(Main.player.getUUID(), 50_000).allowed());
    }

    private static void assertRefused(String message, String... lines) {
        String output = TestGame.run(lines);
        assertTrue(output.contains(ChatFormatting.RED + "[WTL] " + message), output);
        // The footer is printed only with a result, so its absence shows no simulation ran.
        assertFalse(output.contains("Estimated from"), output);
    }
}
