// Stand-in for NeoForge's class: the connection between this client and its integrated server.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Unlike NeoForge, nothing crosses a connection or checks versions: each send runs the other
 * side's handler at once on the calling thread, with clientbound payloads going to the local
 * player.
 */
public class NetworkRegistry {
    /**
     * The player this client plays as on the server.
     */
    public static ServerPlayer connectedPlayer;

    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Queue<Runnable> WORK = new ArrayDeque<>();

    static <T extends CustomPacketPayload> void register(boolean toServer, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        (toServer ? TO_SERVER : TO_CLIENT).put(type, new Registration<>(codec, handler));
    }

    /**
     * Encodes the payload with its registered codec, decodes it on the other side and hands the
     * copy to that side's handler.
     */
    public static void send(CustomPacketPayload payload, boolean toServer) {
        Registration<?> registration = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("No " + (toServer ? "serverbound" : "clientbound") + " payload registered for " + payload.type().id());
        }
        // A payload sent before connectedPlayer is set gives its handler a null player.
        registration.deliver(payload, new Context(toServer ? connectedPlayer : Minecraft.getInstance().player, toServer));
    }

    /**
     * Runs the work the handlers queued, in order, as the game's threads do on their next tick.
     */
    public static void runQueuedWork() {
        for (Runnable task = WORK.poll(); task != null; task = WORK.poll()) {
            task.run();
        }
    }

    private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        private void deliver(CustomPacketPayload payload, IPayloadContext context) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            T copy = codec.decode(buffer);
            if (buffer.isReadable()) {
                throw new IllegalStateException(buffer.readableBytes() + " bytes left after decoding " + payload.type().id());
            }
            handler.handle(copy, context);
        }
    }

    private record Context(Player player, boolean serverSide) implements IPayloadContext {
        @Override
        public void reply(CustomPacketPayload payload) {
            send(payload, !serverSide);
        }

        @Override
        public void enqueueWork(Runnable task) {
            // Work waits until runQueuedWork, where NeoForge would run it on the game thread.
            WORK.add(task);
        }
    }
}
