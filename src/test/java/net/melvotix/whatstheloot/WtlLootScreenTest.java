/*
 * Delivers response payloads as though they came from the server and drains the queued handling so
 * the loot screen opens. It then renders the screen into captured text, one line per draw call.
 * Assertions match those lines from the y position on, then colour and text, because x depends on
 * text width.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.network.LootPreviewEntry;
import net.melvotix.whatstheloot.network.LootResponsePayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

class WtlLootScreenTest {
    private static final BlockPos POS = new BlockPos(4, 70, -9);

    @BeforeAll
    static void startGame() throws Exception {
        TestGame.start();
    }

    @Test
    void screenShowsHeaderNoteAndARowPerEntry() {
        String drawn = receive(new LootResponsePayload(true, POS, "block.minecraft.barrel", "minecraft:chests/test", "Stopped early", 8, List.of(
                new LootPreviewEntry("minecraft:bread", 62.5D, 1.2D),
                new LootPreviewEntry("othermod:gem", 12.5D, 3.0D))));
        // The gem row draws a minecraft:barrier item icon while its text keeps othermod:gem.
        for (String line : List.of(" 14 #FFFFFF block.minecraft.barrel", " 28 #9FD5FF Loot table: minecraft:chests/test",
                " 40 #A0A0A0 Estimated from 8 simulated openings at 4, 70, -9", " 50 #FFCC66 Stopped early", " 57 #FFE9A8 Item", " 57 #FFE9A8 Chance",
                " item.minecraft.bread", " 62.50%", " Avg when found: 1.20", " minecraft:barrier", " othermod:gem", " 12.50%", " Avg when found: 3.00")) {
            // Requiring the newline pins the end of the line, so longer text with the same start
            // does not pass.
            assertTrue(drawn.contains(line + "\n"), line);
        }
    }

    @Test
    void emptyResultSaysSoAndDoneReturnsToThePreviousScreen() {
        Screen previous = Minecraft.getInstance().screen;
        String drawn = receive(new LootResponsePayload(true, POS, "block.minecraft.chest", "minecraft:chests/empty", "", 5, List.of()));
        // An empty note draws nothing in the note colour #FFCC66, and the column header moves up
        // from 57 to 47.
        assertTrue(drawn.contains("No items were produced in the simulation.") && drawn.contains(" 47 #FFE9A8 Item\n"));
        assertFalse(drawn.contains("#FFCC66"));

        // Closing must hand back exactly the screen that was showing before the response arrived.
        Minecraft.getInstance().screen.onClose();
        assertSame(previous, Minecraft.getInstance().screen);
    }

    private static String receive(LootResponsePayload response) {
        return TestGame.output(() -> {
            NetworkRegistry.send(response, false);
            NetworkRegistry.runQueuedWork();
            Screen screen = Minecraft.getInstance().screen;
            // With no screen nothing is drawn, and the capture holds only what handling printed.
            if (screen != null) {
                // A mouse at -1, -1 lies left of every row, so no row counts as hovered.
                screen.render(new GuiGraphics(System.out), -1, -1, 0.0F);
            }
        });
    }
}
