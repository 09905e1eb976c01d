/*
 * Keeps the run folder of the latest start in a static field, so configFile and reload always act
 * on the most recently started game. start must run before either of them.
 */
package net.melvotix.whatstheloot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.neoforged.fml.config.ModConfig;

/**
 * Starts the stand-in game's launcher with the mod in a fresh run folder and runs typed lines,
 * returning what they print.
 */
final class TestGame {
    private static Path runFolder;

    private TestGame() {
    }

    static void start() throws IOException {
        // A new folder on each start means no config from an earlier start carries over.
        // createTempDirectory needs the target folder to exist already.
        runFolder = Files.createTempDirectory(Path.of("target"), "run");
        Main.start(runFolder);
    }

    static Path configFile() {
        return runFolder.resolve("serverconfig/whatstheloot-server.toml");
    }

    // Writes the server config file and reloads it.
    static void reload(String toml) throws IOException {
        Files.writeString(configFile(), toml);
        Main.container.loadConfig(ModConfig.Type.SERVER, runFolder);
    }

    static String run(String... lines) {
        return output(() -> {
            for (String line : lines) {
                // All lines run inside one capture, so the returned text joins their output in
                // order.
                Main.run(line);
            }
        });
    }

    static String output(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush sends each print straight to the buffer, and UTF-8 on both ends keeps
        // non-ASCII text intact.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action cannot leave System.out captured for later
            // callers.
            System.setOut(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
