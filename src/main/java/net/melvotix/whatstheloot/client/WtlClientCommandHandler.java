/*
 * Registers a client-side "/wtl req" command that asks the server to simulate loot for the block
 * under the crosshair. Without an argument it requests 2048 simulations. With an argument it
 * passes the player's integer, which Brigadier rejects below 1; no upper bound is applied here.
 * requestLoot checks that a world is loaded and that the crosshair is on a block, then sends a
 * LootRequestPayload and reports locally that the request was sent.
 */
package net.melvotix.whatstheloot.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.melvotix.whatstheloot.network.LootRequestPayload;

public final class WtlClientCommandHandler {
    /**
     * Simulation count used by the bare "/wtl req" form.
     */
    private static final int DEFAULT_SIMULATION_COUNT = 2048;

    private WtlClientCommandHandler() {
    }

    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("wtl")
                        .then(Commands.literal("req")
                                .executes(context -> requestLoot(context.getSource(), DEFAULT_SIMULATION_COUNT))
                                .then(Commands.argument("simulations", IntegerArgumentType.integer(1))
                                        .executes(context -> requestLoot(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "simulations")
                                        ))))
        );
    }

    /**
     * Returns 1 when the request is sent and 0 when it is refused, as the command's Brigadier
     * result.
     */
    private static int requestLoot(CommandSourceStack source, int simulations) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            source.sendFailure(Component.literal("[WTL] No active world is loaded."));
            return 0;
        }

        HitResult hitResult = minecraft.hitResult;
        // The instanceof test also binds blockHitResult. The type check is still needed because
        // looking at air yields a BlockHitResult with type MISS.
        if (!(hitResult instanceof BlockHitResult blockHitResult) || hitResult.getType() != HitResult.Type.BLOCK) {
            source.sendFailure(Component.literal("[WTL] Put your crosshair on a nearby container block first."));
            return 0;
        }

        // Only the block position and the count are sent; nothing here checks that the block is a
        // container.
        PacketDistributor.sendToServer(
                new LootRequestPayload(blockHitResult.getBlockPos(), simulations)
        );
        // The false argument stops the success message from being broadcast to operators.
        source.sendSuccess(
                () -> Component.literal("[WTL] Request sent for " + blockHitResult.getBlockPos().toShortString() + " with " + simulations + " simulations."),
                false
        );
        return 1;
    }
}
