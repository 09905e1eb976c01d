/*
 * Encodes each network payload into a fresh buffer with its stream codec, decodes it back, and
 * requires an equal payload with no bytes left over.
 */
package net.melvotix.whatstheloot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.melvotix.whatstheloot.network.LootPreviewEntry;
import net.melvotix.whatstheloot.network.LootRequestPayload;
import net.melvotix.whatstheloot.network.LootResponsePayload;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

class PayloadCodecTest {
    @Test
    void payloadsSurviveTheWireWithEveryField() {
        // A negative and a seven-digit coordinate check that positions far from the origin survive
        // encoding.
        assertRoundTrip(LootRequestPayload.STREAM_CODEC, new LootRequestPayload(new BlockPos(-30_000, -64, 1_234_567), 25_000));
        // Non-ASCII note text exercises multi-byte strings, and two entries with fractional
        // doubles cover the list and its number fields.
        assertRoundTrip(LootResponsePayload.STREAM_CODEC, new LootResponsePayload(true, new BlockPos(1, 2, 3), "block.minecraft.chest",
                "minecraft:chests/simple_dungeon", "Stopped early: ünïcode €", 300_000, List.of(
                        new LootPreviewEntry("minecraft:bread", 87.5D, 1.25D),
                        new LootPreviewEntry("othermod:gem", 0.1D, 3.0D))));
    }

    private static <T> void assertRoundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec.encode(buffer, payload);
        assertEquals(payload, codec.decode(buffer));
        // A decode that reads less than encode wrote leaves bytes here and fails.
        assertFalse(buffer.isReadable());
    }
}
