// Stand-in for Brigadier's CommandDispatcher: holds the registered command tree, parses a typed
// line against it word by word, runs the command reached and lists suggestions for the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Scanner;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Returns the builder itself, where Brigadier returns the built literal node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /**
     * Takes the raw line and answers at once, where Brigadier takes parse results and returns a
     * future.
     */
    public Suggestions getSuggestions(String input, S source) throws CommandSyntaxException {
        int cut = input.lastIndexOf(' ') + 1;
        String partial = input.substring(cut);
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        for (ArgumentBuilder<S, ?> child : walk(input.substring(0, cut), context).getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(partial)) builder.suggest(literal.getLiteral());
            } else {
                SuggestionProvider<S> provider = ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider();
                if (provider != null) provider.getSuggestions(context, builder);
            }
        }
        return builder.buildFuture().join();
    }

    /** Follows the typed words from the root: a literal matches its word, else an argument reads its value. */
    private ArgumentBuilder<S, ?> walk(String input, CommandContext<S> context) throws CommandSyntaxException {
        Scanner words = new Scanner(input);
        ArgumentBuilder<S, ?> node = root;
        next:
        while (words.hasNext()) {
            // An argument child listed before a literal takes the word even when the literal
            // matches; Brigadier prefers a matching literal.
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (words.hasNext(Pattern.quote(literal.getLiteral()))) {
                        words.next();
                        node = child;
                        continue next;
                    }
                } else {
                    RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                    context.putArgument(argument.getName(), argument.getType().parse(words));
                    node = child;
                    continue next;
                }
            }
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node;
    }
}
