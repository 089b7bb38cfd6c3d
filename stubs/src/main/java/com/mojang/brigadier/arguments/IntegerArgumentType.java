// Stand-in for Brigadier's IntegerArgumentType: a whole number no lower than a minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Scanner;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(Scanner words) throws CommandSyntaxException {
        String word = words.next();
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a whole number, got: " + word);
        }
        if (value < minimum) {
            // Brigadier words this refusal differently; only this class gives this text.
            throw new CommandSyntaxException("The number must be at least " + minimum + ", got: " + value);
        }
        return value;
    }
}
