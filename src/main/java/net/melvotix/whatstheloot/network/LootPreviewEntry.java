package net.melvotix.whatstheloot.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

// Each entry represents one observed item type across all iterations of a single simulation run.
public record LootPreviewEntry(
        String itemId,
        double chancePercent,
        double averageCountWhenFound
) {
    /**
     * The pairs are listed in wire order. Reordering them changes the byte layout, so both sides
     * must change together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LootPreviewEntry> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            LootPreviewEntry::itemId,
            ByteBufCodecs.DOUBLE,
            LootPreviewEntry::chancePercent,
            ByteBufCodecs.DOUBLE,
            LootPreviewEntry::averageCountWhenFound,
            LootPreviewEntry::new
    );
}
