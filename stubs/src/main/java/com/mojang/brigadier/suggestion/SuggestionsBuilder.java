// Stand-in for brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }
    public String getRemaining() { return remaining; }
    public String getRemainingLowerCase() { return remaining.toLowerCase(Locale.ROOT); }
    /**
     * Adds the text even when it equals the remaining input; brigadier skips that case.
     */
    public SuggestionsBuilder suggest(String text) { result.add(new Suggestion(text)); return this; }
    public Suggestions build() { return new Suggestions(List.copyOf(result)); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
