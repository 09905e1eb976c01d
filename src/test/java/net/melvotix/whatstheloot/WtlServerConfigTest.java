/*
 * Checks three things: the limit is unreadable before any game starts, start writes the default
 * limits file, and reloading edited text changes the command's per-request limit and caps a value
 * that is too large.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class WtlServerConfigTest {
    @Test
    void limitsComeFromTheFileAndFollowReloads() throws Exception {
        // No config is loaded yet, so reading the limit throws.
        assertThrows(IllegalStateException.class, WtlServerConfig::maxSimulationsPerRequest);

        TestGame.start();
        String written = Files.readString(TestGame.configFile());
        assertTrue(written.matches("(?s).*\\[limits].*maxSimulationsPerRequest = 10000.*maxSimulationsPerUserPerHour = 50000.*globalMaxSimulationsPerHour = 500000.*"), written);

        // With the limit at 100, a request for 101 is refused and 100 runs in full.
        TestGame.reload(written.replace("maxSimulationsPerRequest = 10000", "maxSimulationsPerRequest = 100"));
        assertTrue(TestGame.run("wtl req 101").contains("the server allows at most 100 per request."));
        assertTrue(TestGame.run("wtl req 100").contains("Estimated from 100 simulated openings"));

        // 30000 is above the absolute cap. The value read back is
        // ABSOLUTE_MAX_SIMULATIONS_PER_REQUEST, and the file is rewritten with 25000.
        TestGame.reload(written.replace("maxSimulationsPerRequest = 10000", "maxSimulationsPerRequest = 30000"));
        assertEquals(WtlServerConfig.ABSOLUTE_MAX_SIMULATIONS_PER_REQUEST, WtlServerConfig.maxSimulationsPerRequest());
        assertTrue(Files.readString(TestGame.configFile()).contains("maxSimulationsPerRequest = 25000"));
    }
}
