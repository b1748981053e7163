// Stand-in for brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Unlike brigadier's Suggestions, holds no StringRange.
 */
public record Suggestions(List<Suggestion> getList) {
    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(List.of())); }
}
