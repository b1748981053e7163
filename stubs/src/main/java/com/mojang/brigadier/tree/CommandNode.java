// Stand-in for brigadier's CommandNode: a plain tree node; a literal when type is null.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Command<S> command;
    private final Predicate<S> requirement;

    CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command, Predicate<S> requirement) {
        this.name = name; this.type = type; this.suggestions = suggestions; this.command = command; this.requirement = requirement;
    }
    public Command<S> getCommand() { return command; }
    public List<CommandNode<S>> getChildren() { return children; }
    /**
     * Appends even when a child with the same name exists; brigadier instead merges the new node's
     * command and children into the existing one.
     */
    public <N extends CommandNode<S>> N addChild(N node) { children.add(node); return node; }
    public boolean canUse(S source) { return requirement.test(source); }

    // takes the word at start (greedy argument: all the rest); returns where it ends, or -1
    public int parse(String input, int start, CommandContext<S> c) {
        int space = input.indexOf(' ', start), end = space < 0 || type != null && type.takesRest() ? input.length() : space;
        String text = input.substring(start, end);
        if (type == null) return text.equals(name) ? end : -1;
        if (!text.isEmpty()) c.putArgument(name, type.parse(text));
        return text.isEmpty() ? -1 : end;
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> c, SuggestionsBuilder b) throws CommandSyntaxException {
        if (suggestions != null) return suggestions.getSuggestions(c, b);
        if (type == null && name.toLowerCase(Locale.ROOT).startsWith(b.getRemainingLowerCase())) b.suggest(name);
        return b.buildFuture();
    }
}
