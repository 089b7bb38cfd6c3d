// Stand-in for Brigadier's SuggestionsBuilder: collects proposals, then hands them on.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Unlike Brigadier's, it holds no typed input to filter by.
 */
public class SuggestionsBuilder {
    private final List<String> proposals = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        proposals.add(text);
        return this;
    }

    public SuggestionsBuilder suggest(int value) {
        return suggest(String.valueOf(value));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(proposals));
    }
}
