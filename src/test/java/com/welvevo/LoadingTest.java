/*
 * Starts the server from empty folders and checks what the first start writes: the creative tab
 * and both config files with their defaults and comments. It also checks that values edited
 * between runs are read on the next start, and that help is shown to everyone while the admin
 * toggle answers only ops.
 */
package com.welvevo;

import static com.welvevo.Console.config;
import static com.welvevo.Console.has;
import static com.welvevo.Console.lacks;
import static com.welvevo.Console.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path dir;

    @Test
    void loadsTabAndWritesConfigsWithDefaultsAndComments() throws Exception {
        // The tabs command prints the mod's tab with its three items in this order.
        has(run(dir, "tabs\n"), "* tab welvevo:main \"Protector Mod\": welvevo:protection_core, "
                + "welvevo:golden_protection_core, welvevo:protection_upgrade");
        String common = Files.readString(dir.resolve("config/welvevo-common.toml"));
        String levels = Files.readString(dir.resolve("config/welvevo-levels.toml"));
        // The comment line has to be written next to the default value.
        assertTrue(common.contains("#Maximo de nucleos de proteccion por jugador") && common.contains("maxCoresPerPlayer = 3"), common);
        assertTrue(common.contains("publicLightmansTraders = true"), common);
        assertTrue(levels.contains("radius = [8, 24, 50, 80, 125]") && levels.contains("upgradeItemsRequired = 1"), levels);
    }

    @Test
    void configIsReadOnRestartAndABadValueFallsBackToTheDefault() throws Exception {
        // A limit of 1 set between runs shows up as 0 / 1 on the next start.
        config(dir, "welvevo-common.toml", "maxCoresPerPlayer = 3", "maxCoresPerPlayer = 1");
        has(run(dir, "join Lena\nLena /protector limit\n"), "[Lena] Nucleos: 0 / 1");
        // A limit of 0 is not kept: the next start reports the default of 3.
        config(dir, "welvevo-common.toml", "maxCoresPerPlayer = 1", "maxCoresPerPlayer = 0");
        has(run(dir, "join Lena\nLena /protector limit\n"), "[Lena] Nucleos: 0 / 3");
    }

    @Test
    void helpForEveryoneAdminOnlyForOps() throws Exception {
        List<String> out = run(dir, """
                join Hugo
                join Opal op
                Hugo /protector
                Hugo /protector help
                Hugo /protector admin
                Opal /protector admin
                Opal /protector admin
                """);
        // Both the bare command and help print the header, so Hugo sees it exactly twice.
        assertTrue(out.stream().filter("[Hugo] === DDSprotector ==="::equals).count() == 2, String.join("\n", out));
        has(out, "[Hugo] /protector list            - Lista tus nucleos", "[Hugo] Incorrect argument for command",
                "[Opal] Modo admin de proteccion: OFF (te comportas como jugador normal)",
                "[Opal] Modo admin de proteccion: ON (los OP ignoran las protecciones)");
        // Hugo, who is not an op, gets an argument error instead of the toggle reply.
        lacks(out, "[Hugo] Modo admin de proteccion: OFF (te comportas como jugador normal)");
    }
}
