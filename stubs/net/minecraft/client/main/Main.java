// Stand-in for the game's client start: loads the mod, starts a small world, runs typed lines as client commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.melvotix.whatstheloot.Whatstheloot;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class Main {
    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = new ResourceKey<>(ResourceLocation.parse("minecraft:chests/simple_dungeon"));

    public static ModContainer container;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static CommandDispatcher<CommandSourceStack> dispatcher;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        start(Path.of("run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(line);
        }
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    /**
     * Loads the mod, starts the server with the config under the run folder, lays out the world
     * and connects the client to it.
     */
    public static void start(Path runFolder) throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(Whatstheloot.class.getAnnotation(Mod.class).value(), modBus);
        new Whatstheloot(modBus, container);
        modBus.post(new RegisterPayloadHandlersEvent());

        container.loadConfig(ModConfig.Type.SERVER, runFolder);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());

        // Both pools can give wheat, so a sample may hold it in two stacks.
        LootTable simpleDungeon = new LootTable(
                new LootTable.Pool(1, 3,
                        new LootTable.Entry(Items.BREAD, 20, 1, 1),
                        new LootTable.Entry(Items.WHEAT, 20, 1, 4)),
                new LootTable.Pool(1, 2,
                        new LootTable.Entry(Items.WHEAT, 10, 1, 2),
                        new LootTable.Entry(Items.IRON_INGOT, 10, 1, 4),
                        new LootTable.Entry(Items.GOLDEN_APPLE, 2, 1, 1)));
        level = new ServerLevel();
        player = new ServerPlayer(new MinecraftServer(Map.of(SIMPLE_DUNGEON, simpleDungeon)), level);
        // Facing south, as a new player does.
        player.setPos(0.5D, 64.0D, 0.5D);
        placeChest(new BlockPos(0, 65, 2), SIMPLE_DUNGEON);
        placeChest(new BlockPos(2, 65, 2), null);
        level.setBlock(new BlockPos(-2, 65, 2), Blocks.STONE.defaultBlockState());
        // Out of reach, and off the line of sight to the first chest.
        placeChest(new BlockPos(0, 65, -8), SIMPLE_DUNGEON);

        NetworkRegistry.connectedPlayer = player;
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = level;
        pick();
        dispatcher = NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(new CommandDispatcher<>())).getDispatcher();
    }

    /**
     * "look X Y Z" faces that block's centre; any other line runs as a client command. A loot
     * screen that a response opens is rendered once, with the mouse outside it.
     */
    public static void run(String line) {
        if (line.isBlank()) {
            return;
        }
        String[] words = line.trim().split("\\s+");
        if (words.length == 4 && words[0].equals("look")) {
            player.lookAt(Vec3.atCenterOf(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
            pick();
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        Screen before = minecraft.screen;
        try {
            dispatcher.execute(line.trim().replaceFirst("^/", ""), new CommandSourceStack());
        } catch (CommandSyntaxException exception) {
            System.out.println(Component.literal(exception.getMessage()).withStyle(ChatFormatting.RED));
        }
        NetworkRegistry.runQueuedWork();
        if (minecraft.screen != null && minecraft.screen != before) {
            minecraft.screen.render(new GuiGraphics(System.out), -1, -1, 0.0F);
        }
    }

    // The crosshair: what the player's view meets within reach.
    private static void pick() {
        Vec3 eye = player.getEyePosition();
        Vec3 reach = eye.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        Minecraft.getInstance().hitResult = level.clip(new ClipContext(eye, reach, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
    }

    private static void placeChest(BlockPos pos, ResourceKey<LootTable> lootTable) {
        level.setBlock(pos, Blocks.CHEST.defaultBlockState());
        level.setBlockEntity(pos, new ChestBlockEntity(lootTable));
    }
}
