package com.welvevo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.Main;

/** Runs a console session in-process (same loader, same ProtectorMod) and checks the printed lines. */
final class Console {
    private Console() {}

    /** A {type} in a line stands for the id of the last entity of that type the console printed. */
    static List<String> run(Path dir, String script) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Iterator<String> lines = script.lines().iterator();
        BufferedReader in = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                // Placeholders are filled when the server asks for the line, from all output
                // printed so far, so {cow} names a cow spawned by an earlier line. null ends the
                // input once the script is used up.
                return lines.hasNext() ? PLACEHOLDER.matcher(lines.next()).replaceAll(r -> lastId(bytes.toString(StandardCharsets.UTF_8), r.group(1))) : null;
            }
        };
        // Autoflush keeps the bytes current for the placeholder lookup between lines.
        Main.run(dir, in, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * Only word characters match, so the type can go into lastId's regex unquoted.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");

    private static String lastId(String out, String type) {
        // Every match is walked so that the last, newest id wins.
        Matcher m = Pattern.compile("\\* " + type + " #(\\d+)").matcher(out);
        // "?" is left in the line when no entity of that type was printed.
        String id = "?";
        while (m.find()) id = m.group(1);
        return id;
    }

    static void has(List<String> out, String... lines) {
        for (String line : lines) assertTrue(out.contains(line), () -> "missing: " + line + "\n" + String.join("\n", out));
    }

    static void lacks(List<String> out, String... lines) {
        for (String line : lines) assertFalse(out.contains(line), () -> "unexpected: " + line + "\n" + String.join("\n", out));
    }

    /** Edits a config file of the run folder (written by a first start when it is not there yet). */
    static void config(Path dir, String file, String from, String to) throws Exception {
        Path path = dir.resolve("config").resolve(file);
        // A fresh folder has no configs, so a session that only stops writes the defaults first.
        if (!Files.exists(path)) run(dir, "stop\n");
        // This is plain text replacement. If FROM is not in the file, it is written back unchanged
        // and the test runs on defaults.
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    /** Lines giving NAME a core of the given kind and placing it at the position. */
    static String core(String name, String kind, String pos) {
        return name + " give welvevo:" + kind + "\n" + name + " hold welvevo:" + kind + "\n" + name + " place " + pos + "\n";
    }
}
