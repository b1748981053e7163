/*
 * Runs each /protector subcommand through Console.run scripts in which players join, get and place
 * cores with Console.core, and type commands. The tests then check the exact printed chat and
 * event lines with has and lacks. Where the order of events matters, only a slice of the output
 * list is checked, starting or ending at a chosen line's index.
 */
package com.welvevo;

import static com.welvevo.Console.core;
import static com.welvevo.Console.has;
import static com.welvevo.Console.lacks;
import static com.welvevo.Console.run;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Every subcommand of /protector, run by a player at the console. */
class CommandTest {
    /**
     * JUnit gives each test a new empty folder, so every server starts with no world, no configs
     * and no remembered players.
     */
    @TempDir
    Path dir;

    @Test
    void listShowsOwnCoresOnly() throws Exception {
        // Ana lists once before and once after placing two cores. Bo never places one, so his list
        // stays empty even though Ana's cores exist.
        List<String> out = run(dir, "join Ana\njoin Bo\nAna /protector list\n" + core("Ana", "protection_core", "0 64 0")
                + core("Ana", "protection_core", "100 64 0") + "Ana /protector list\nBo /protector list\n");
        has(out, "[Ana] No tienes nucleos de proteccion", "[Ana] #1  0 64 0  (minecraft:overworld)  Nivel 1  Area 17x17  Miembros: 0",
                "[Ana] #2  100 64 0  (minecraft:overworld)  Nivel 1  Area 17x17  Miembros: 0", "[Bo] No tienes nucleos de proteccion");
    }

    @Test
    void limitDoesNotCountGoldenCores() throws Exception {
        // Cy is an op, so the golden core is placed too, yet the limit line counts only the plain
        // core: 1 against the default of 3.
        has(run(dir, "join Cy op\n" + core("Cy", "protection_core", "0 64 0") + core("Cy", "golden_protection_core", "300 64 0")
                + "Cy /protector limit\n"), "[Cy] Nucleos: 1 / 3");
    }

    @Test
    void adminModeOffMakesAnOpAPlainPlayer() throws Exception {
        // The first admin call turns Ed's admin mode off, so his stone at 2 64 2, inside Di's
        // 17x17 zone, is refused. The second call turns it back on and the same placement works.
        // Fi is not an op, so the subcommand is rejected as a bad argument.
        List<String> out = run(dir, "join Di\njoin Ed op\njoin Fi\n" + core("Di", "protection_core", "0 64 0") + """
                Ed give minecraft:stone 3
                Ed hold minecraft:stone
                Ed /protector admin
                Ed place 2 64 2
                Ed /protector admin
                Ed place 2 64 2
                Fi /protector admin
                Fi /protector name x
                """);
        has(out, "[Ed] Zona protegida: Construir desactivado", "* Ed could not place minecraft:stone at 2 64 2",
                "* Ed placed minecraft:stone at 2 64 2", "[Fi] Incorrect argument for command");
        lacks(out, "[Fi] Modo admin de proteccion: OFF (te comportas como jugador normal)");
    }

    @Test
    void presentationTurnsZoneMessagesOffAndOn() throws Exception {
        // Hu crosses into Gia's zone and back out twice. Messages are switched OFF before the
        // first crossing and ON again before the second.
        List<String> out = run(dir, "join Gia\njoin Hu\n" + core("Gia", "protection_core", "0 64 0") + """
                Hu tp 50 64 50
                tick 5
                Hu /protector presentation
                Hu tp 2 64 2
                tick 5
                Hu tp 50 64 50
                tick 5
                Hu /protector presentation
                Hu tp 2 64 2
                tick 5
                Hu tp 50 64 50
                tick 5
                """);
        has(out, "[Hu] Mensajes de entrada/salida de zona: OFF", "[Hu] Mensajes de entrada/salida de zona: ON",
                "[Hu] Zona protegida de Gia", "[Hu] Sales de la zona de Gia");
        // Only the output before the ON reply is checked, so the entry and exit lines must come
        // from the second crossing alone.
        int on = out.indexOf("[Hu] Mensajes de entrada/salida de zona: ON");
        lacks(out.subList(0, on), "[Hu] Zona protegida de Gia", "[Hu] Sales de la zona de Gia");
    }

    @Test
    void visualizerSendsBorderParticlesEveryTenthTick() throws Exception {
        // Between turning the visualizer on and turning it off, ten ticks pass (9 + 1). After
        // moving to 200 64 0, ten more ticks pass with it off.
        List<String> out = run(dir, "join Ivo\njoin Jun\n" + core("Ivo", "protection_core", "0 64 0") + """
                tick 1
                Jun tp 30 64 0
                Jun /protector visualizer
                tick 9
                tick 1
                Jun /protector visualizer
                Jun tp 200 64 0
                tick 10
                """);
        has(out, "[Jun] Visualizador de areas: ON", "[Jun] particles: 104", "[Jun] Visualizador de areas: OFF");
        // subList throws if the first particles line comes before the ON reply, so this call also
        // checks that the particles follow the switch.
        lacks(out.subList(out.indexOf("[Jun] Visualizador de areas: ON"), out.indexOf("[Jun] particles: 104")), "[Jun] particles: 104");
        // Once the visualizer is OFF and Jun is far away, a full ten-tick span must print no
        // particles.
        lacks(out.subList(out.indexOf("[Jun] Visualizador de areas: OFF"), out.size()), "[Jun] particles: 104");
    }

    @Test
    void nameRenamesTheGoldenZoneWhereTheOpStands() throws Exception {
        // The \s escape keeps the trailing spaces of the text block line, so the name argument is
        // blank, and the reply shows the name being reset. At 300 64 300 Kip is outside every
        // zone. At 301 64 0 he is inside Lu's plain core, which cannot be renamed.
        List<String> out = run(dir, "join Kip op\njoin Lu\n" + core("Kip", "golden_protection_core", "0 64 0")
                + core("Lu", "protection_core", "300 64 0") + """
                Kip /protector name Plaza Mayor
                Lu tp 100 64 100
                tick 5
                Lu tp 10 64 10
                tick 5
                Kip use 0 64 0
                Kip screen
                Kip esc
                Kip /protector name  \s
                Kip tp 300 64 300
                Kip /protector name Otra
                Kip tp 301 64 0
                Kip /protector name Otra
                """);
        has(out, "[Kip] Nombre de zona cambiado a: Plaza Mayor", "[Lu] Zona protegida de Plaza Mayor", "[Kip]   text 180,28: Plaza Mayor",
                "[Kip] Nombre de zona restablecido", "[Kip] No estas dentro de ninguna zona de proteccion",
                "[Kip] Solo se puede renombrar la zona de un nucleo dorado (admin)");
    }
}
