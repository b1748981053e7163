package com.welvevo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;

/** Runs a console session in-process (same loader, same ProtectorMod) and checks the printed lines. */
final class Console {
    private Console() {}

    static List<String> run(Path dir, String script) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Main.run(dir, new BufferedReader(new StringReader(script)), new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    static void has(List<String> out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), () -> "missing: " + line + "\n" + String.join("\n", out));
    }

    static void lacks(List<String> out, String... lines) {
        for (String line : lines) assertFalse(out.contains(line), () -> "unexpected: " + line + "\n" + String.join("\n", out));
    }

    /** Lines giving NAME a core of the given kind and placing it at the position. */
    static String core(String name, String kind, String pos) {
        return name + " give welvevo:" + kind + "\n" + name + " hold welvevo:" + kind + "\n" + name + " place " + pos + "\n";
    }
}
