package com.welvevo.core;

import com.welvevo.LevelsConfig;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class ProtectionCore {
    public static final int MAX_LEVEL = 5;
    public static final int DEFAULT_ADMIN_SIZE = 128;
    public static final int MAX_ADMIN_SIZE = 500;

    public BlockPos pos;
    public UUID owner;
    public String ownerName;
    /** Nombre visible de la zona (área): lo ponen los admins. Vacío = se muestra el ownerName. */
    public String zoneName;
    public int level = 1;
    public boolean gold;
    /** Tamaño del nucleo dorado (bloques por lado, centrado en el nucleo; un valor par cubre uno mas). Los nucleos
     *  normales NO usan esto: su tamaño lo manda {@link #radius(int, boolean)}. */
    public int customSize = DEFAULT_ADMIN_SIZE;
    public final LinkedHashMap<UUID, String> members = new LinkedHashMap<>();
    public final LinkedHashMap<UUID, String> invited = new LinkedHashMap<>();
    /** Dueños secundarios: subconjunto de los miembros que además pueden gestionar la zona. */
    public final LinkedHashSet<UUID> coOwners = new LinkedHashSet<>();
    public final EnumMap<Flag, Boolean> flags = new EnumMap<>(Flag.class);
    /** Reglas para MIEMBROS (independientes de la barra global). */
    public final EnumMap<Flag, Boolean> memberFlags = new EnumMap<>(Flag.class);

    public ProtectionCore(BlockPos pos, UUID owner, String ownerName, boolean gold) {
        this.pos = pos.m_7949_();
        this.owner = owner;
        this.ownerName = ownerName;
        this.gold = gold;
        for (Flag f : Flag.values()) {
            flags.put(f, f.defaultValue);
            memberFlags.put(f, f.memberDefault());
        }
    }

    /** Radio por nivel según la config; para los dorados devuelve el valor por defecto. */
    public static int radius(int level, boolean gold) {
        if (gold) return DEFAULT_ADMIN_SIZE;
        return LevelsConfig.radius(level);
    }

    /** Radio efectivo: el dorado usa la mitad de su tamaño personalizado. */
    public int radius() { return gold ? customSize / 2 : radius(level, false); }
    /** Tamaño total del área por lado. */
    public int size() { return radius() * 2 + 1; }

    public boolean flag(Flag f) {
        Boolean b = flags.get(f);
        // A missing entry falls back to the flag's defaultValue.
        return b != null ? b : f.defaultValue;
    }

    /**
     * Only X and Z are compared, so a zone is a full-height square column with inclusive edges. A
     * gold core with customSize 128 has radius 64, so size() is 129 blocks per side.
     */
    public boolean contains(BlockPos p) {
        int r = radius();
        return Math.abs(p.m_123341_() - pos.m_123341_()) <= r && Math.abs(p.m_123343_() - pos.m_123343_()) <= r;
    }

    public boolean memberFlag(Flag f) {
        Boolean b = memberFlags.get(f);
        return b != null ? b : f.memberDefault();
    }

    public boolean isMember(UUID id) { return members.containsKey(id); }

    /** Nombre a mostrar: el de la zona si lo han puesto, si no el del dueño. */
    public String displayName() { return zoneName != null && !zoneName.isEmpty() ? zoneName : ownerName; }

    /**
     * Co-owner status also requires membership, so removing a member revokes it without editing
     * coOwners.
     */
    public boolean isCoOwner(UUID id) { return coOwners.contains(id) && members.containsKey(id); }

    /**
     * Every flag is written with its resolved value, so saved data always lists all flags. Keys,
     * including "cr" and "ver", must match load(), and "ver" 3 drives its migration steps.
     */
    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.m_128356_("pos", pos.m_121878_());
        t.m_128362_("owner", owner);
        t.m_128359_("ownerName", ownerName);
        if (zoneName != null) t.m_128359_("zoneName", zoneName);
        t.m_128405_("level", level);
        t.m_128379_("gold", gold);
        t.m_128405_("cr", customSize);
        t.m_128405_("ver", 3);
        ListTag list = new ListTag();
        for (Map.Entry<UUID, String> e : members.entrySet()) {
            CompoundTag m = new CompoundTag();
            m.m_128362_("id", e.getKey());
            m.m_128359_("name", e.getValue());
            list.add(m);
        }
        t.m_128365_("members", list);
        ListTag co = new ListTag();
        for (UUID u : coOwners) { CompoundTag m = new CompoundTag(); m.m_128362_("id", u); co.add(m); }
        t.m_128365_("coOwners", co);
        ListTag inv = new ListTag();
        for (Map.Entry<UUID, String> e : invited.entrySet()) {
            CompoundTag m = new CompoundTag();
            m.m_128362_("id", e.getKey());
            m.m_128359_("name", e.getValue());
            inv.add(m);
        }
        t.m_128365_("invited", inv);
        CompoundTag fl = new CompoundTag();
        for (Flag f : Flag.values()) fl.m_128379_(f.name(), flag(f));
        t.m_128365_("flags", fl);
        CompoundTag mf = new CompoundTag();
        for (Flag f : Flag.values()) mf.m_128379_(f.name(), memberFlag(f));
        t.m_128365_("memberFlags", mf);
        return t;
    }

    public static ProtectionCore load(CompoundTag t) {
        ProtectionCore c = new ProtectionCore(BlockPos.m_122022_(t.m_128454_("pos")),
                t.m_128342_("owner"), t.m_128461_("ownerName"), t.m_128471_("gold"));
        // The stored level is clamped to 1..MAX_LEVEL. customSize is clamped to 1..MAX_ADMIN_SIZE
        // and keeps DEFAULT_ADMIN_SIZE when the key is absent.
        c.level = Math.max(1, Math.min(MAX_LEVEL, t.m_128451_("level")));
        if (t.m_128441_("zoneName")) c.zoneName = t.m_128461_("zoneName");
        if (t.m_128441_("cr")) c.customSize = Math.max(1, Math.min(MAX_ADMIN_SIZE, t.m_128451_("cr")));
        // 10 is the NBT compound tag type, so entries of any other type are not read.
        ListTag list = t.m_128437_("members", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag m = list.m_128728_(i);
            c.members.put(m.m_128342_("id"), m.m_128461_("name"));
        }
        // Members load first, because a co-owner is kept only if it is also a member.
        ListTag co = t.m_128437_("coOwners", 10);
        for (int i = 0; i < co.size(); i++) {
            UUID u = co.m_128728_(i).m_128342_("id");
            if (c.members.containsKey(u)) c.coOwners.add(u);
        }
        ListTag inv = t.m_128437_("invited", 10);
        for (int i = 0; i < inv.size(); i++) {
            CompoundTag m = inv.m_128728_(i);
            c.invited.put(m.m_128342_("id"), m.m_128461_("name"));
        }
        CompoundTag fl = t.m_128469_("flags");
        for (Flag f : Flag.values()) if (fl.m_128441_(f.name())) c.flags.put(f, fl.m_128471_(f.name()));
        CompoundTag mfl = t.m_128469_("memberFlags");
        for (Flag f : Flag.values()) if (mfl.m_128441_(f.name())) c.memberFlags.put(f, mfl.m_128471_(f.name()));
        // Migración de versiones antiguas: las reglas de miembros para construir, cofres e
        // interactuar se copian de la barra global.
        if (t.m_128451_("ver") < 2) { c.flags.put(Flag.BUILD, true); c.flags.put(Flag.CHESTS, true); c.flags.put(Flag.INTERACT, true); }
        // Order matters here. For data below version 2 the global BUILD, CHESTS and INTERACT were
        // just set true, so this copy gives members all three. The forced false below runs last so
        // that this copy still reads the earlier values.
        if (t.m_128451_("ver") < 3) { c.memberFlags.put(Flag.BUILD, c.flag(Flag.BUILD));
            c.memberFlags.put(Flag.CHESTS, c.flag(Flag.CHESTS));
            c.memberFlags.put(Flag.INTERACT, c.flag(Flag.INTERACT)); }
        // Construir, cofres e interactuar siempre desactivados en la barra global.
        c.flags.put(Flag.BUILD, false); c.flags.put(Flag.CHESTS, false); c.flags.put(Flag.INTERACT, false);
        return c;
    }
}
