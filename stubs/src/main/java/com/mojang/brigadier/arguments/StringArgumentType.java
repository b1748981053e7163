// Stand-in for brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record StringArgumentType(boolean takesRest) implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> c, String name) { return c.getArgument(name, String.class); }
    /**
     * Accepts any text; brigadier's word() allows only unquoted-string characters.
     */
    @Override public String parse(String text) { return text; }
}
