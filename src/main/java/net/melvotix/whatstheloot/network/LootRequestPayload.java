/*
 * Carries the client's request to roll the loot table of the container at a block position a
 * chosen number of times. The server checks the position against its own raycast before acting on
 * it.
 */
package net.melvotix.whatstheloot.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.melvotix.whatstheloot.Whatstheloot;

// Client request to simulate the loot of the targeted container
public record LootRequestPayload(
        BlockPos blockPos,
        int simulations
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LootRequestPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath(Whatstheloot.MODID, "loot_request")
    );

    /**
     * The position is written first and the count second, as a variable-length int. The record
     * constructor takes them in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LootRequestPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            LootRequestPayload::blockPos,
            ByteBufCodecs.VAR_INT,
            LootRequestPayload::simulations,
            LootRequestPayload::new
    );

    @Override
    public Type<LootRequestPayload> type() {
        return TYPE;
    }
}
