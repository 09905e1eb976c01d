// Stand-in for Brigadier's class; it also serves as the node of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentBuilder<S> {
    private final String name;
    // null for a literal
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * The child that takes this word: a literal of that name first, else an argument whose type
     * parses it, its value kept under the argument's name.
     */
    public ArgumentBuilder<S> child(String word, Map<String, Object> parsed) throws CommandSyntaxException {
        for (ArgumentBuilder<S> argument : arguments) {
            if (argument.type == null && argument.name.equals(word)) {
                return argument;
            }
        }
        for (ArgumentBuilder<S> argument : arguments) {
            if (argument.type != null) {
                parsed.put(argument.name, argument.type.parse(word));
                return argument;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
