// Stand-in for brigadier's ParseResults: node reached, its context, word being typed (null: input left unmatched).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(CommandContext<S> context, CommandNode<S> node, String typed) {}
