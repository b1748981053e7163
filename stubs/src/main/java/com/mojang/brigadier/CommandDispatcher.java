// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) { return root.addChild(command.build()); }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> p = walk(root, input, 0, new CommandContext<>(source), "");
        Command<S> command = p.node().getCommand();
        if (p.node() == root) throw new CommandSyntaxException("Unknown command");
        if (p.typed() == null) throw new CommandSyntaxException("Incorrect argument for command");
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(p.context());
    }

    public ParseResults<S> parse(String input, S source) { // the text after the last space is the word being typed
        int cut = input.lastIndexOf(' ');
        return walk(root, cut < 0 ? "" : input.substring(0, cut), 0, new CommandContext<>(source), input.substring(cut + 1));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> p) {
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : p.typed() == null ? List.<CommandNode<S>>of() : p.node().getChildren())
            if (child.canUse(p.context().getSource()))
                try {
                    all.addAll(child.listSuggestions(p.context(), new SuggestionsBuilder(p.typed())).join().getList());
                } catch (CommandSyntaxException e) { /* adds nothing */ }
        return CompletableFuture.completedFuture(new Suggestions(all));
    }

    private ParseResults<S> walk(CommandNode<S> node, String input, int pos, CommandContext<S> c, String typed) {
        if (pos >= input.length()) return new ParseResults<>(c, node, typed);
        // The first child in insertion order whose parse succeeds is taken and never backtracked
        // from; brigadier instead tries the relevant children, a matching literal first, and keeps
        // the best parse.
        for (CommandNode<S> child : node.getChildren()) {
            int end = child.canUse(c.getSource()) ? child.parse(input, pos, c) : -1;
            if (end >= 0) return walk(child, input, end + 1, c, typed);
        }
        return new ParseResults<>(c, node, null);
    }
}
