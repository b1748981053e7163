/*
 * Covers what placing, breaking and restarting do to protection cores and their zones, checked
 * through printed block, inventory and chat lines. invite builds the script steps on the core
 * screen that make a player a member, and other tests reuse it. offline and oldCore write a save
 * file in an older layout before the server starts, so the first load has to migrate it.
 */
package com.welvevo;

import static com.welvevo.Console.config;
import static com.welvevo.Console.core;
import static com.welvevo.Console.has;
import static com.welvevo.Console.lacks;
import static com.welvevo.Console.run;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreWorldTest {
    @TempDir
    Path dir;

    /** Lines making INVITED a member of OWNER's core at 0 64 0 through the core's screen. */
    static String invite(String owner, String invited) {
        // Opens the core, clicks the invite field at 140 48, types the name and sends key 257. The
        // invited player then accepts by command and the owner closes the screen, so the lines
        // that follow run with no screen open.
        return owner + " use 0 64 0\n" + owner + " click 140 48\n" + owner + " type " + invited + "\n" + owner + " key 257\n"
                + invited + " /protector accept\n" + owner + " esc\n";
    }

    @Test
    void stoneCoreMakesAZoneAtOnce() throws Exception {
        // A level-1 core covers 17x17, radius 8 around 0 64 0, so 3 64 3 is inside and refused
        // while 20 64 20 is outside and allowed.
        List<String> out = run(dir, "join Sara\njoin Tom\n" + core("Sara", "protection_core", "0 64 0")
                + "Tom give minecraft:stone\nTom hold minecraft:stone\nTom place 3 64 3\nTom place 20 64 20\n");
        has(out, "[Sara] Nucleo activado. Area: 17x17  (Nivel 1)", "[Tom] Zona protegida: Construir desactivado",
                "* Tom could not place minecraft:stone at 3 64 3", "* Tom placed minecraft:stone at 20 64 20");
    }

    @Test
    void limitAndOverlapRefuseNonOpsButNeverAnOp() throws Exception {
        // If no config file exists yet, config first runs a throwaway start to write it, then
        // lowers the limit to 1 before the real run.
        config(dir, "welvevo-common.toml", "maxCoresPerPlayer = 3", "maxCoresPerPlayer = 1");
        // Uma's second core breaks the limit, so 100 64 0 stays air. Vic's core at 16 64 0 would
        // cover 8..24, which overlaps Uma's -8..8, so it is refused. At 17 64 0 it covers 9..25
        // and is placed as his first core. Wes is an op and places cores past the limit and inside
        // Uma's zone.
        List<String> out = run(dir, "join Uma\njoin Vic\njoin Wes op\n" + core("Uma", "protection_core", "0 64 0")
                + core("Uma", "protection_core", "100 64 0") + core("Vic", "protection_core", "16 64 0")
                + core("Vic", "protection_core", "17 64 0") + core("Wes", "protection_core", "5 64 5")
                + core("Wes", "protection_core", "200 64 0") + "block 100 64 0\n");
        has(out, "[Uma] Has alcanzado el limite de nucleos (1). Usa /protector limit", "* block 100 64 0: minecraft:air",
                "[Vic] El area se solapa con la proteccion de otro jugador", "* Vic placed welvevo:protection_core at 17 64 0",
                "* Wes placed welvevo:protection_core at 5 64 5", "* Wes placed welvevo:protection_core at 200 64 0");
    }

    @Test
    void areaFollowsTheLevelsConfig() throws Exception {
        // Raising the level-1 radius from 8 to 10 gives an area of 2 * 10 + 1 = 21 blocks on each
        // side.
        config(dir, "welvevo-levels.toml", "radius = [8, 24", "radius = [10, 24");
        has(run(dir, "join Xia\n" + core("Xia", "protection_core", "0 64 0")), "[Xia] Nucleo activado. Area: 21x21  (Nivel 1)");
    }

    @Test
    void goldenCoreOnlyForOps() throws Exception {
        // Yan is not an op, so the placement is refused and 0 64 0 stays air. Zoe's golden core
        // covers 129x129.
        List<String> out = run(dir, "join Yan\njoin Zoe op\n" + core("Yan", "golden_protection_core", "0 64 0")
                + core("Zoe", "golden_protection_core", "300 64 0") + "block 0 64 0\n");
        has(out, "[Yan] Solo los administradores (OP) pueden colocar el Nucleo Dorado", "* block 0 64 0: minecraft:air",
                "[Zoe] Nucleo ADMIN activado. Area: 129x129");
    }

    @Test
    void breakingKeepsChangedDataOnlyAndPlacingRestoresIt() throws Exception {
        // Ben cannot break Ada's core before he is a member. After the invite, Ada breaks it and
        // the item notes that it keeps its settings. Placing it at 40 64 0 brings back the one
        // member, and Ben, as a member, may then break his stone at 42 64 0. Cal invites Ben, but
        // Ben never accepts, so Cal's broken core comes back as a plain item.
        List<String> out = run(dir, "join Ada\njoin Ben\njoin Cal creative\n" + core("Ada", "protection_core", "0 64 0")
                + "Ben break 0 64 0\nblock 0 64 0\n" + invite("Ada", "Ben") + "Ada break 0 64 0\nAda inv\n"
                + "Ben give minecraft:stone\nBen hold minecraft:stone\nBen place 42 64 0\n"
                + "Ada place 40 64 0\nAda /protector list\nBen break 42 64 0\n"
                + core("Cal", "protection_core", "0 64 120")
                + "Cal use 0 64 120\nCal click 140 48\nCal type Ben\nCal key 257\nCal esc\nCal break 0 64 120\nCal inv\n");
        has(out, "[Ben] Este nucleo pertenece a Ada", "* block 0 64 0: welvevo:protection_core[facing=NORTH,level=1]",
                "* Ada slot 0 (hand): welvevo:protection_core x1 | Nivel 1 | Conserva sus ajustes",
                "[Ada] #1  40 64 0  (minecraft:overworld)  Nivel 1  Area 17x17  Miembros: 1",
                "* Ben broke minecraft:stone at 42 64 0",
                "* Cal slot 0 (hand): welvevo:protection_core x1");
        // That suffix would mean the unanswered invitation counted as kept data.
        lacks(out, "* Cal slot 0 (hand): welvevo:protection_core x1 | Nivel 1 | Conserva sus ajustes");
    }

    @Test
    void ownerBreakingRemovesTheZoneAndAPlainCoreDropsPlain() throws Exception {
        // Dee's core was never changed, so it drops as a plain item. Its zone is gone, so Eli can
        // build at 2 64 2.
        List<String> out = run(dir, "join Dee\njoin Eli\n" + core("Dee", "protection_core", "0 64 0")
                + "Dee break 0 64 0\nDee inv\nEli give minecraft:stone\nEli hold minecraft:stone\nEli place 2 64 2\n");
        has(out, "* Dee broke welvevo:protection_core at 0 64 0", "* Dee slot 0 (hand): welvevo:protection_core x1",
                "* Eli placed minecraft:stone at 2 64 2");
    }

    @Test
    void zonesPersistAcrossRestarts() throws Exception {
        // In the first run, Fay adds Gus and then uses the core screen: the upgrade button, then
        // the global flag screen and flag 0. The second run reads all of this back from the save.
        run(dir, "join Fay\njoin Gus\n" + core("Fay", "protection_core", "0 64 0") + invite("Fay", "Gus")
                + "Fay give welvevo:protection_upgrade\nFay give minecraft:iron_ingot 64\nFay use 0 64 0\nFay click 192 112\n"
                + "Fay click 140 80\nFay click 60 45\n");
        // Level 2 uses radius 24, which gives 49x49. Gus is still a member and can build. The
        // damage line shows Hal can hurt Ivy after the restart.
        List<String> out = run(dir, "join Fay\njoin Gus\njoin Hal\njoin Ivy\nFay /protector list\nblock 0 64 0\n"
                + "Gus give minecraft:stone 2\nGus hold minecraft:stone\nGus place 2 64 2\nHal attack Ivy\n");
        has(out, "[Fay] #1  0 64 0  (minecraft:overworld)  Nivel 2  Area 49x49  Miembros: 1",
                "* block 0 64 0: welvevo:protection_core[facing=NORTH,level=2]", "* Gus placed minecraft:stone at 2 64 2",
                "* Ivy took player damage, health 19.0");
    }

    @Test
    void olderDataIsMigrated() throws Exception {
        // These are name-based UUIDs, so the owner and member written in the old data match the
        // players who join as Ivo and Jan.
        UUID owner = offline("Ivo"), member = offline("Jan");
        // v1 has no ver key at all, while v2 carries ver 2. Both list Jan as a member.
        CompoundTag v1 = oldCore(new BlockPos(0, 64, 0), owner, member, null), v2 = oldCore(new BlockPos(100, 64, 0), owner, member, 2);
        v1.m_128469_("memberFlags").m_128379_("BUILD", false); // version 1: member rules come from the (then open) global bar
        v2.m_128469_("flags").m_128379_("BUILD", false);       // version 2: member rules copied from the global bar
        ListTag cores = new ListTag();
        cores.add(v1);
        cores.add(v2);
        CompoundTag data = new CompoundTag(), root = new CompoundTag();
        data.m_128365_("cores", cores);
        root.m_128365_("data", data);
        // The data folder must exist before the file can be written into it.
        new File(dir.toFile(), "world/data").mkdirs();
        NbtIo.m_128944_(root, dir.resolve("world/data/welvevo_cores.dat").toFile());
        // Jan may build in the version-1 core at 0 64 0 but not in the version-2 core at 100 64 0.
        // Kim, an outsider, still cannot build in the first one.
        List<String> out = run(dir, "join Jan\njoin Kim\nJan give minecraft:stone 2\nJan hold minecraft:stone\n"
                + "Jan place 2 64 2\nJan place 102 64 2\nKim give minecraft:stone\nKim hold minecraft:stone\nKim place 3 64 3\n");
        has(out, "* Jan placed minecraft:stone at 2 64 2", "* Jan could not place minecraft:stone at 102 64 2",
                "* Kim could not place minecraft:stone at 3 64 3");
    }

    /**
     * Builds one core entry with the keys pos, owner, ownerName, level and, only when ver is
     * given, ver. It also holds a members list with a single entry, plus empty flags and
     * memberFlags compounds that the callers fill in.
     */
    private static CompoundTag oldCore(BlockPos pos, UUID owner, UUID member, Integer ver) {
        CompoundTag t = new CompoundTag(), m = new CompoundTag(), flags = new CompoundTag(), memberFlags = new CompoundTag();
        t.m_128356_("pos", pos.m_121878_());
        t.m_128362_("owner", owner);
        t.m_128359_("ownerName", "Ivo");
        t.m_128405_("level", 1);
        if (ver != null) t.m_128405_("ver", ver);
        m.m_128362_("id", member);
        m.m_128359_("name", "Jan");
        ListTag members = new ListTag();
        members.add(m);
        t.m_128365_("members", members);
        t.m_128365_("flags", flags);
        t.m_128365_("memberFlags", memberFlags);
        return t;
    }

    static UUID offline(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
