// Stand-in for Brigadier's ArgumentType: reads one argument from the typed words.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Scanner;

public interface ArgumentType<T> {
    T parse(Scanner words) throws CommandSyntaxException;
}
