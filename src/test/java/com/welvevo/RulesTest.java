/*
 * Checks every protection flag through player actions in scripts that all start from SETUP, with
 * the expected allowed and refused lines asserted afterwards. toggle opens one of the core's two
 * flag screens and clicks flags by their coordinates, while give puts an item in a player's hand.
 * Some tests restart with edited config values, so the same placed blocks are judged under
 * different settings.
 */
package com.welvevo;

import static com.welvevo.Console.config;
import static com.welvevo.Console.core;
import static com.welvevo.Console.has;
import static com.welvevo.Console.lacks;
import static com.welvevo.Console.run;
import static com.welvevo.CoreWorldTest.invite;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The protection rules as the game reaches them. In every script Ow owns the core at 0 64 0 (radius 8), Me is a member,
 * Ou an outsider and Op an op. A flag is toggled on the core's flag screens: flag number i sits at
 * x = 60 (even i) or 220 (odd i), y = 45 + 21 * (i / 2).
 */
class RulesTest {
    @TempDir
    Path dir;

    /**
     * Ow places the core at 0 64 0 and invites Me, who accepts, so each script begins with one
     * owner, one member, an outsider and an op.
     */
    private static final String SETUP = "join Ow\njoin Me\njoin Ou\njoin Op op\n" + core("Ow", "protection_core", "0 64 0") + invite("Ow", "Me");

    /** Lines by which Ow toggles flags on the global (screen "140 80") or member (screen "220 80") flag screen. */
    private static String toggle(String screen, String... flags) {
        // First opens the core, then picks the flag screen. The closing esc lets the following
        // lines act in the world with no screen open.
        StringBuilder sb = new StringBuilder("Ow use 0 64 0\nOw click " + screen + "\n");
        for (String f : flags) sb.append("Ow click ").append(f).append('\n');
        return sb.append("Ow esc\n").toString();
    }

    private static String give(String who, String item) {
        return who + " give " + item + "\n" + who + " hold " + item + "\n";
    }

    @Test
    void blocksContainersDoorsLightersBucketsAndCrops() throws Exception {
        // The member-screen click at 60 66 is flag 2: x is 60 for an even number, and y = 45 + 21
        // * 1. It turns chests OFF for members, so Me then can neither use nor break the chest,
        // while Op still breaks it.
        List<String> out = run(dir, SETUP + give("Ow", "minecraft:chest") + "Ow place 2 64 0\n" + give("Ow", "minecraft:oak_door")
                + "Ow place 3 64 0\n" + give("Ow", "minecraft:stone") + "Ow place 5 63 5\n" + give("Ou", "minecraft:stone")
                + "Ou place 1 64 4\nOu break 5 63 5\nOu use 2 64 0\nOu hit 2 64 0\nOu use 3 64 0\n" + give("Ou", "minecraft:flint_and_steel")
                + "Ou use 5 63 5\n" + give("Ou", "minecraft:bucket") + "Ou bucket 6 64 6\nOu trample 1 63 1\n"
                + give("Me", "minecraft:stone") + "Me place 1 64 4\nMe use 2 64 0\nMe hit 2 64 0\nMe use 3 64 0\n"
                + give("Me", "minecraft:flint_and_steel") + "Me use 5 63 5\n" + give("Me", "minecraft:bucket") + "Me bucket 6 64 6\n"
                + toggle("220 80", "60 66") + "Me use 2 64 0\nMe break 2 64 0\nOp break 2 64 0\n");
        has(out, "[Ou] Zona protegida: Construir desactivado", "* Ou could not place minecraft:stone at 1 64 4",
                "* Ou could not break minecraft:stone at 5 63 5", "[Ou] Zona protegida: Cofres desactivado", "* Ou could not use minecraft:chest",
                "* Ou could not hit minecraft:chest", "[Ou] Zona protegida: Interactuar desactivado", "* Ou could not use minecraft:oak_door",
                "[Ou] Zona protegida: Encendedor desactivado", "[Ou] Zona protegida: Usar cubos desactivado",
                "* Ou could not use the bucket at 6 64 6", "* Ou did not trample 1 63 1",
                "* Me placed minecraft:stone at 1 64 4", "* Me used minecraft:chest", "* Me hit minecraft:chest", "* Me used minecraft:oak_door",
                "* Me lit a fire at 5 64 5", "* Me used the bucket at 6 64 6", "[Ow] Miembros - Cofres: OFF", "[Me] Zona protegida: Cofres desactivado",
                "* Me could not break minecraft:chest at 2 64 0", "* Op broke minecraft:chest at 2 64 0");
        lacks(out, "* Ou lit a fire at 5 64 5");
    }

    @Test
    void publicStorageAndTraderBlocksFollowTheConfig() throws Exception {
        // The first run only places the blocks; the config edits below take effect on the
        // following starts.
        String script = SETUP + give("Ow", "minecraft:lever") + "Ow place 4 64 0\n" + give("Ow", "minecraft:oak_door") + "Ow place 3 64 0\n"
                + give("Ow", "lightmanscurrency:vending_machine") + "Ow place 5 64 0\n" + give("Ow", "minecraft:stone") + "Ow place 6 64 0\n";
        run(dir, script);
        // Adding the lever to publicBlocks lets outsiders use it. Adding the door to storageBlocks
        // makes it fall under the chest flag instead.
        config(dir, "welvevo-common.toml", "publicBlocks = [", "publicBlocks = [\"minecraft:lever\", ");
        config(dir, "welvevo-common.toml", "storageBlocks = [", "storageBlocks = [\"minecraft:oak_door\", ");
        List<String> on = run(dir, "join Ou\nOu use 4 64 0\nOu use 3 64 0\nOu use 5 64 0\nOu use 6 64 0\n");
        has(on, "* Ou used minecraft:lever", "[Ou] Zona protegida: Cofres desactivado", "* Ou could not use minecraft:oak_door",
                "* Ou used lightmanscurrency:vending_machine", "* Ou used minecraft:stone");
        // With trader blocks no longer public, the vending machine falls back to the interact
        // rule.
        config(dir, "welvevo-common.toml", "publicLightmansTraders = true", "publicLightmansTraders = false");
        has(run(dir, "join Ou\nOu use 5 64 0\n"), "[Ou] Zona protegida: Interactuar desactivado", "* Ou could not use lightmanscurrency:vending_machine");
    }

    @Test
    void tradersPeacefulAndHostileEntities() throws Exception {
        // 60 129 is global flag 8: y gives (129 - 45) / 21 = 4, and x = 60 makes the number even.
        // Each {type} placeholder becomes the id printed for the last entity of that type.
        List<String> out = run(dir, SETUP + toggle("140 80", "60 129") + """
                spawn villager 1 64 1
                spawn wandering_trader 2 64 2
                spawn cow 3 64 3
                spawn zombie 4 64 4
                Ou interact {villager}
                Ou interact {wandering_trader}
                Ou interact {cow}
                Ou attack {cow}
                Ou interact {zombie}
                Ou attack {zombie}
                Me interact {villager}
                Me interact {cow}
                Me attack {cow}
                """);
        has(out, "[Ou] Zona protegida: Comerciar con aldeanos desactivado", "[Ou] Zona protegida: Interactuar desactivado",
                "[Ou] Zona protegida: Construir desactivado", "* zombie #" + id(out, "zombie") + " took player damage, health 19.0",
                "* Ou interacted with zombie #" + id(out, "zombie"), "* Me interacted with villager #" + id(out, "villager"),
                "* Me interacted with cow #" + id(out, "cow"), "* cow #" + id(out, "cow") + " took player damage, health 19.0");
        lacks(out, "* Ou interacted with villager #" + id(out, "villager"), "* Ou interacted with wandering_trader #" + id(out, "wandering_trader"),
                "* Ou interacted with cow #" + id(out, "cow"));
    }

    /**
     * Takes the first line starting with "* type #" and keeps the digits after #. For example, "*
     * cow #12 spawned at 3 64 3" gives "12".
     */
    private static String id(List<String> out, String type) {
        return out.stream().filter(l -> l.startsWith("* " + type + " #")).findFirst().orElseThrow().replaceAll("\\D*#(\\d+).*", "$1");
    }

    @Test
    void pvpFireAndFallDamage() throws Exception {
        // Inside the zone only Op's hit lands, taking health to 19.0. At 40 64 40 Me is outside,
        // so Ou's hit (18.0), fire (17.0) and a ten-block fall (down to 10.0) all count.
        List<String> out = run(dir, SETUP + """
                Ou attack Me
                Op attack Me
                Me hurt fire
                Me fall 10
                Me tp 40 64 40
                Ou attack Me
                Me hurt fire
                Me fall 10
                """);
        has(out, "[Ou] Zona protegida: PvP desactivado", "* Me took no player damage", "* Me took player damage, health 19.0",
                "* Me took no inFire damage", "* Me took no fall damage", "* Me took player damage, health 18.0",
                "* Me took inFire damage, health 17.0", "* Me took fall damage, health 10.0");
    }

    @Test
    void spawningGriefingExplosionsAndFireSpread() throws Exception {
        // The clicks 220 150 and 220 108 are global flags 11 and 7: both odd, at rows 5 and 3.
        // Before the toggle, the fire at 4 64 4 stays and nothing inside the zone explodes. After
        // it, fire at 4 64 5 leaves air, Ow's lit fire stays, and the blast at the core breaks
        // stone and hurts the cow, but never the core itself.
        List<String> out = run(dir, SETUP + give("Ow", "minecraft:stone 4") + "Ow place 2 64 2\nOw place 20 64 0\nOw place 6 63 6\n" + """
                spawn zombie 1 64 1
                spawn zombie 30 64 0
                spawn cow 2 64 3
                grief {zombie}
                grief {cow}
                explode 0 64 0 3
                explode 20 64 0 2
                fire 4 64 4
                tick 1
                block 4 64 4
                """ + toggle("140 80", "220 150", "220 108") + give("Ow", "minecraft:flint_and_steel") + """
                Ow use 6 63 6
                fire 4 64 5
                tick 1
                block 4 64 5
                block 6 64 6
                explode 0 64 0 4
                """);
        // id returns the first zombie line, which is the refused one at 1 64 1, so the zombie
        // spawned outside has the next id.
        has(out, "* zombie #" + (Integer.parseInt(id(out, "zombie")) + 1) + " spawned at 30 64 0", "* zombie #" + id(out, "zombie")
                + " did not spawn at 1 64 1", "* zombie #" + (Integer.parseInt(id(out, "zombie")) + 1) + " may grief",
                "* cow #" + id(out, "cow") + " may not grief", "* explosion at 0 64 0 destroys 0 blocks, hits 0 entities",
                "  destroyed minecraft:stone at 20 64 0", "* block 4 64 4: minecraft:fire", "* block 4 64 5: minecraft:air",
                "* block 6 64 6: minecraft:fire", "  destroyed minecraft:stone at 2 64 2", "* cow #" + id(out, "cow") + " took explosion damage, health 16.0");
        lacks(out, "  destroyed welvevo:protection_core at 0 64 0");
    }

    @Test
    void entryHungerPickupDropAndPearls() throws Exception {
        // 60 108 is global flag 6 and 220 171 is flag 13. The later 220 129 is flag 9, after which
        // Ou is sent back out to 11.0 64.0 3.0. Inside the zone, the exhaustion of 0.1 from Ou's
        // attack drops to 0.0 after one tick. Ou's pickup, drop and pearls are refused, while Me's
        // go through. A 30-block fall kills Ou, who then respawns at spawn.
        List<String> out = run(dir, SETUP + toggle("140 80", "60 108", "220 171") + """
                Ou tp 2 64 2
                Ou attack Me
                Ou info
                tick 1
                Ou info
                Ou pickup minecraft:dirt
                Me pickup minecraft:dirt
                Ou hold minecraft:dirt
                Ou give minecraft:dirt
                Ou hold minecraft:dirt
                Ou drop
                Ou inv
                Me hold minecraft:dirt
                Me drop
                Ou pearl 40 64 40
                Ou tp 30 64 0
                Ou pearl 3 64 3
                Me pearl 30 64 0
                """ + toggle("140 80", "220 129") + """
                Ou tp 3 64 3
                tick 1
                Ou info
                Ou tp 3 64 3
                tick 5
                Ou info
                tick 6
                Ou info
                Me tp 2 64 2
                tick 1
                Me info
                Ou fall 30
                tick 15
                Ou info
                """);
        has(out, "* Ou at 2.0 64.0 2.0, health 20.0, exhaustion 0.1, menu InventoryMenu, survival",
                "* Ou at 2.0 64.0 2.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival",
                "* Ou could not pick up minecraft:dirt", "* Me picked up minecraft:dirt", "[Ou] Zona protegida: Tirar objetos desactivado",
                "* Ou did not drop minecraft:dirt", "* Ou slot 0 (hand): minecraft:dirt x1", "* Me dropped minecraft:dirt x1",
                "[Ou] Zona protegida: Perla de Ender desactivado", "* Ou was not teleported", "* Me teleported to 30 64 0",
                "[Ou] No puedes entrar en la zona de Ow", "* Ou at 11.0 64.0 3.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival",
                "* Ou at 3.0 64.0 3.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival",
                "* Me at 2.0 64.0 2.0, health 20.0, exhaustion 0.0, menu InventoryMenu, survival",
                "* Ou died and respawned at spawn", "* Ou at 11.0 65.0 0.5, health 20.0, exhaustion 0.0, menu InventoryMenu, survival");
        lacks(out, "* Ou teleported to 40 64 40", "* Ou teleported to 3 64 3");
    }

    @Test
    void allowedAndFlagForBySomeonesRole() throws Exception {
        // Co joins first and is invited second, so Co is on the second member row. There, 30 58
        // makes Co a co-owner. The member-screen clicks 220 192 and 60 150 are flags 15 and 10:
        // buckets go OFF and fall damage goes ON for members. Only Me, the plain member, is bound
        // by them: she cannot use the bucket and her ten-block fall takes health to 13.0. Op is
        // refused the bucket only while admin mode is off.
        List<String> out = run(dir, "join Co\n" + SETUP + invite("Ow", "Co") + "Ow use 0 64 0\nOw click 30 58\nOw esc\n"
                + toggle("220 80", "220 192", "60 150") + give("Me", "minecraft:bucket") + give("Co", "minecraft:bucket")
                + give("Ow", "minecraft:bucket") + give("Op", "minecraft:bucket") + """
                Me bucket 1 64 1
                Co bucket 1 64 1
                Ow bucket 1 64 1
                Op bucket 1 64 1
                Op /protector admin
                Op bucket 1 64 1
                Op /protector admin
                Me fall 10
                Co fall 10
                Ow fall 10
                Op fall 10
                """);
        has(out, "[Ow] Co ahora es dueño ★", "[Ow] Miembros - Usar cubos: OFF", "[Ow] Miembros - Daño por caída: ON",
                "* Me could not use the bucket at 1 64 1", "* Co used the bucket at 1 64 1", "* Ow used the bucket at 1 64 1",
                "* Op used the bucket at 1 64 1", "* Op could not use the bucket at 1 64 1", "* Me took fall damage, health 13.0",
                "* Co took no fall damage", "* Ow took no fall damage", "* Op took no fall damage");
    }
}
