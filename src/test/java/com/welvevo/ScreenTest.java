/*
 * Drives the core's screens by clicks, typed text and keys at fixed window coordinates, and reads
 * back the screen's printed text lines. The tests check who may open which screen, the invitation
 * flow by screen, popup and command, membership and co-owner changes, the flag screens, upgrades
 * and the golden core's admin screen. Several runs switch between players and screens, and each
 * result depends on the screens and memberships that earlier lines left in place.
 */
package com.welvevo;

import static com.welvevo.Console.core;
import static com.welvevo.Console.has;
import static com.welvevo.Console.lacks;
import static com.welvevo.Console.run;
import static com.welvevo.CoreWorldTest.invite;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Core screens, packets and invitations. Screen coordinates are those the screens lay out on a 427x240 window. */
class ScreenTest {
    @TempDir
    Path dir;

    @Test
    void onlyManagersOpenACore() throws Exception {
        // Bea, an outsider, and Abe, who is not an op, are refused. Cyd, an op, gets the admin
        // screen for the golden core and the normal screen for Abe's core. Once invited and given
        // the star on the first member row (30 46), Bea can open it. Her menu closes when she
        // walks to 40 64 0, and again when Cyd breaks the core while she has it open.
        List<String> out = run(dir, "join Abe\njoin Bea\njoin Cyd op\n" + core("Abe", "protection_core", "0 64 0")
                + core("Cyd", "golden_protection_core", "300 64 0") + "Bea use 0 64 0\nBea use 300 64 0\nAbe use 300 64 0\n"
                + "Cyd use 300 64 0\nCyd esc\nCyd use 0 64 0\n" + invite("Abe", "Bea") + "Abe use 0 64 0\nAbe click 30 46\nBea use 0 64 0\n"
                + "Bea tp 5 64 0\ntick\nBea info\nBea tp 40 64 0\ntick\nBea info\nBea tp 5 64 0\nBea use 0 64 0\nCyd break 0 64 0\ntick\nBea info\n");
        has(out, "[Bea] Este nucleo pertenece a Abe", "[Bea] Solo los administradores pueden usar este nucleo",
                "[Abe] Solo los administradores pueden usar este nucleo", "[Cyd] screen: AdminScreen", "[Cyd] screen: ProtectionScreen",
                "[Abe] screen: ProtectionScreen", "[Bea] screen: ProtectionScreen", "[Bea] screen: closed",
                "* Bea at 5.0 64.0 0.0, health 20.0, exhaustion 0.0, menu ProtectionMenu, survival", // the screen closes when
                "* Bea at 40.0 64.0 0.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival", // its player walks away
                "* Bea at 5.0 64.0 0.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival"); // or the core is gone
    }

    @Test
    void invitingFromTheScreen() throws Exception {
        run(dir, "join Dov\n"); // the server remembers who ever joined
        // The invite field can also be sent by clicking 271 45. Dov is offline but known, so his
        // invite is stored and he gets it when he joins at the end. Nadie never joined, Eve is the
        // owner, and "fox" matches the already invited Fox regardless of case. In the member list,
        // Dov's row carries a ? marker at 25,54.
        List<String> out = run(dir, "join Eve\njoin Fox\njoin Gil\n" + core("Eve", "protection_core", "0 64 0")
                + "Eve use 0 64 0\nEve click 140 48\nEve type Fox\nEve click 271 45\nEve click 140 48\nEve type Dov\nEve key 257\n"
                + "Eve type Nadie\nEve key 257\nEve type Eve\nEve key 257\nFox /protector accept\nEve type fox\nEve key 257\n"
                + "Eve screen\njoin Dov\n");
        has(out, "[Fox] Eve te invita a su zona protegida (escribe /protector accept). [Aceptar] [Rechazar]", "[Fox] screen: InviteScreen",
                "[Eve] Invitacion enviada a Fox", "[Eve] Invitacion guardada para Dov (la vera al conectarse)",
                "[Eve] Jugador desconocido: Nadie (nunca ha entrado al servidor)", "[Eve] Ya eres el dueño", "[Eve] Fox ya esta invitado",
                "[Eve]   text 37,42: Fox", "[Eve]   text 37,54: Dov", "[Eve]   text 25,54: ?",
                "[Dov] Eve te invita a su zona protegida (escribe /protector accept). [Aceptar] [Rechazar]", "[Dov] screen: InviteScreen");
    }

    @Test
    void answeringByPopupOrCommand() throws Exception {
        // Ian accepts through the popup button at 130 140. Jo holds invites from Hal and Kai, so
        // completion offers both names, and only Kai once "K" is typed. After Jo's popup click and
        // the two commands, Kai's invite is refused and Jo becomes Hal's member, while Kai never
        // hears that Jo accepted.
        List<String> out = run(dir, "join Hal\njoin Ian\njoin Jo\njoin Kai\n" + core("Hal", "protection_core", "0 64 0")
                + core("Kai", "protection_core", "100 64 0") + "Hal use 0 64 0\nHal click 140 48\nHal type Ian\nHal key 257\n"
                + "Hal type Jo\nHal key 257\nKai use 100 64 0\nKai click 140 48\nKai type Jo\nKai key 257\n"
                + "Ian click 130 140\nJo complete /protector deny \nJo complete /protector accept K\n"
                + "Jo click 230 140\nJo /protector deny Kai\nJo /protector accept\n");
        has(out, "[Ian] Ahora eres miembro de la zona de Hal", "[Hal] Ian ha aceptado tu invitacion", "[Ian] screen: closed",
                "[Jo] suggestions: Hal, Kai", "[Jo] suggestions: Kai", "[Jo] Invitacion de Kai rechazada",
                "[Jo] No tienes invitaciones pendientes", "[Hal] Jo ha aceptado tu invitacion");
        lacks(out, "[Kai] Jo ha aceptado tu invitacion");
    }

    @Test
    void removingMembersInvitesAndTheCoOwnerStar() throws Exception {
        // Lea stars Max and Ned, on rows 46 and 58, and leaves Oli as a pending invite on row 70.
        // Max, a co-owner, can remove the pending Oli, but can neither expel nor unstar Ned. Lea,
        // the owner, can unstar Ned and then remove him, after which his row is gone.
        List<String> out = run(dir, "join Lea\njoin Max\njoin Ned\njoin Oli\n" + core("Lea", "protection_core", "0 64 0")
                + invite("Lea", "Max") + invite("Lea", "Ned") + "Lea use 0 64 0\nLea click 140 48\nLea type Oli\nLea key 257\n"
                + "Lea click 30 46\nLea click 30 58\nLea esc\nMax use 0 64 0\nMax click 40 58\nMax click 30 58\nMax click 40 70\nMax screen\n"
                + "Max esc\nLea use 0 64 0\nLea click 30 58\nLea click 40 58\nLea screen\n");
        has(out, "[Lea] Max ahora es dueño ★", "[Max] Ahora eres dueño de la zona de Lea ★", "[Ned] Ahora eres dueño de la zona de Lea ★",
                "[Max] Solo el propietario puede expulsar a un dueño", "[Max] Jugador eliminado: Oli",
                "[Max]   text 25,54: ★", "[Max]   text 37,54: Ned", "[Lea] Ned ya no es dueño", "[Ned] Ya no eres dueño de la zona de Lea",
                "[Lea] Jugador eliminado: Ned");
        lacks(out, "[Max] Ned ya no es dueño", "[Lea]   text 37,54: Ned");
    }

    @Test
    void flagScreensToggleTheirFlagsAndKeepOthersLocked() throws Exception {
        // On the global screen, 60 45 (flag 0) turns PvP ON, 220 45 (flag 1) stays OFF because it
        // is locked, and 220 108 (flag 7) turns ON. On the member screen, building can be
        // switched, while explosions follow the global value and no member toggle is printed. 220
        // 234 goes back to the core menu, so the player still has ProtectionMenu open at the end.
        List<String> out = run(dir, "join Pia\n" + core("Pia", "protection_core", "0 64 0")
                + "Pia use 0 64 0\nPia click 140 80\nPia click 60 45\nPia click 220 45\nPia click 220 108\nPia screen\nPia click 220 234\n"
                + "Pia click 220 80\nPia click 220 45\nPia click 220 108\nPia screen\nPia click 220 234\nPia info\n");
        has(out, "[Pia] screen: FlagsScreen", "[Pia]   text 103,45: ◆ PvP: ON", "[Pia]   text 212,45: ◆ Construir (bloqueado): OFF",
                "[Pia]   text 245,108: ✦ Explosiones: ON", "[Pia] screen: MemberSettingsScreen", "[Pia] Miembros - Construir: OFF",
                "[Pia]   text 248,45: ◆ Construir: OFF", "[Pia]   text 218,108: ✦ Explosiones (global): ON",
                "* Pia at 0.5 64.0 0.5, health 20.0, exhaustion 0.0, menu ProtectionMenu, survival");
        lacks(out, "[Pia] Miembros - Explosiones: OFF");
    }

    @Test
    void upgradingTakesTheItemsAndGrowsTheArea() throws Exception {
        // With 63 iron the iron requirement shows X, and the refusal names the full cost. One more
        // ingot makes 64 and the upgrade goes through, using one upgrade item and all the iron.
        // The screen then shows the next cost, gold.
        List<String> out = run(dir, "join Quin\n" + core("Quin", "protection_core", "0 64 0")
                + "Quin give welvevo:protection_upgrade 5\nQuin give minecraft:iron_ingot 63\nQuin use 0 64 0\nQuin screen\nQuin click 192 112\n"
                + "Quin give minecraft:iron_ingot 1\nQuin click 192 112\nQuin screen\nblock 0 64 0\nQuin inv\n");
        has(out, "[Quin]   text 25,122: [✓] ", "[Quin]   text 25,134: [X] ",
                "[Quin] Te faltan requisitos: 1x Mejora y 64x Iron Ingot", "[Quin] Nucleo mejorado al nivel 2 (area 49x49)",
                "[Quin]   text 49,134: 32x Gold", "[Quin]   text 209,134: Nivel 2  49x49",
                "* block 0 64 0: welvevo:protection_core[facing=NORTH,level=2]", "* Quin slot 0 (hand): welvevo:protection_upgrade x4");
        lacks(out, "* Quin slot 1: minecraft:iron_ingot x64");
    }

    @Test
    void upgradeStopsAtLevelFive() throws Exception {
        // Four clicks take the core from level 1 to 5, radius 125, so 2 * 125 + 1 = 251. The fifth
        // click finds it already at the top level.
        List<String> out = run(dir, "join Rex\n" + core("Rex", "protection_core", "0 64 0") + """
                Rex give welvevo:protection_upgrade 5
                Rex give minecraft:iron_ingot 64
                Rex give minecraft:gold_ingot 32
                Rex give minecraft:diamond 32
                Rex give minecraft:netherite_ingot 32
                Rex use 0 64 0
                Rex click 192 112
                Rex click 192 112
                Rex click 192 112
                Rex click 192 112
                Rex click 192 112
                Rex screen
                """);
        has(out, "[Rex] Nucleo mejorado al nivel 5 (area 251x251)", "[Rex] Ya esta al maximo nivel", "[Rex]   text 25,122: ✓ Máximo Nivel");
    }

    @Test
    void adminScreenSetsTheGoldenSizeAndTogglesTheVisualizer() throws Exception {
        // The size field at 215 50 is applied once with the button at 137 97 and once with key
        // 257. Typing 7a0 gives 71x71, and 9999 ends as 501x501, never 999x999. 215 97 turns the
        // visualizer on.
        List<String> out = run(dir, "join Sol op\n" + core("Sol", "golden_protection_core", "0 64 0") + """
                Sol use 0 64 0
                Sol click 215 50
                Sol type 7a0
                Sol click 137 97
                Sol click 215 50
                Sol type 9999
                Sol key 257
                Sol click 215 97
                tick 10
                Sol screen
                """);
        has(out, "[Sol] Area aplicada: 71x71", "[Sol] Area aplicada: 501x501", "[Sol] Visualizador de area: ON",
                "[Sol]   text 153,125: Área actual: 501x501");
        lacks(out, "[Sol] Area aplicada: 999x999");
    }
}
