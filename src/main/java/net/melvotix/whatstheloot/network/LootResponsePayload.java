/*
 * Carries the server's answer for one inspected block. It is either a success with aggregated item
 * entries or a failure whose reason sits in details. Encoding and decoding are written by hand and
 * read fields back in exactly the order they were written, so any new field must go at the same
 * spot in both methods.
 */
package net.melvotix.whatstheloot.network;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.melvotix.whatstheloot.Whatstheloot;

public record LootResponsePayload(
        boolean success,
        BlockPos blockPos,
        String blockDescriptionId,
        String details,
        String note,
        int sampleCount,
        List<LootPreviewEntry> entries
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LootResponsePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath(Whatstheloot.MODID, "loot_response")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, LootResponsePayload> STREAM_CODEC = StreamCodec.of(
            LootResponsePayload::encode,
            LootResponsePayload::decode
    );

    @Override
    public Type<LootResponsePayload> type() {
        return TYPE;
    }

    /**
     * Arguments are evaluated left to right, which matches the write order in encode: flag,
     * position, three strings, sample count, then the entry list.
     */
    private static LootResponsePayload decode(RegistryFriendlyByteBuf buffer) {
        return new LootResponsePayload(
                ByteBufCodecs.BOOL.decode(buffer),
                BlockPos.STREAM_CODEC.decode(buffer),
                ByteBufCodecs.STRING_UTF8.decode(buffer),
                ByteBufCodecs.STRING_UTF8.decode(buffer),
                ByteBufCodecs.STRING_UTF8.decode(buffer),
                ByteBufCodecs.VAR_INT.decode(buffer),
                LootPreviewEntry.STREAM_CODEC.apply(ByteBufCodecs.list()).decode(buffer)
        );
    }

    private static void encode(RegistryFriendlyByteBuf buffer, LootResponsePayload payload) {
        ByteBufCodecs.BOOL.encode(buffer, payload.success());
        BlockPos.STREAM_CODEC.encode(buffer, payload.blockPos());
        ByteBufCodecs.STRING_UTF8.encode(buffer, payload.blockDescriptionId());
        ByteBufCodecs.STRING_UTF8.encode(buffer, payload.details());
        ByteBufCodecs.STRING_UTF8.encode(buffer, payload.note());
        ByteBufCodecs.VAR_INT.encode(buffer, payload.sampleCount());
        // The entry list is written with its size first, then each entry through the entry codec.
        // A failure sends an empty list here.
        LootPreviewEntry.STREAM_CODEC.apply(ByteBufCodecs.list()).encode(buffer, payload.entries());
    }
}
