// Stand-in for brigadier's ArgumentType: turns the text an argument takes into its value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Takes a plain string, where brigadier's parse reads from a StringReader and may throw
     * CommandSyntaxException.
     */
    T parse(String text);
    default boolean takesRest() { return false; } // true: all the rest of the input, not one word
}
