// Stand-in for the game's class; its chat lines go to standard output.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        System.out.println(message.get());
    }

    public void sendFailure(Component message) {
        System.out.println(Component.literal(message.getString()).withStyle(ChatFormatting.RED));
    }
}
