// Stand-in for Minecraft's SharedSuggestionProvider.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> names, SuggestionsBuilder b) { // suggest
        // Matches prefixes only; Minecraft also matches after an underscore.
        for (String name : names) if (name.toLowerCase(Locale.ROOT).startsWith(b.getRemainingLowerCase())) b.suggest(name);
        return b.buildFuture();
    }
}
