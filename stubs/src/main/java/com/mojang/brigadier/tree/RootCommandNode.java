// Stand-in for brigadier's RootCommandNode.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, null, null, null, s -> true); }
}
