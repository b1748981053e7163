/*
 * Keeps a level's protection cores as saved data, keyed by each core's position, and answers
 * lookups by exact position, by covered area, by owner and by overlap with other owners' areas.
 * get fetches the level's instance, which load rebuilds from the cores list and the save override
 * writes back under the same key. add and remove call m_77762_ after changing the map, and all and
 * ownedBy return new lists rather than the map itself.
 */
package com.welvevo.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ProtectionData extends SavedData {

    private static final String NAME = "welvevo_cores";
    /**
     * Only one core is kept per position, so adding a core at an occupied position replaces the
     * old one.
     */
    private final Map<BlockPos, ProtectionCore> cores = new HashMap<>();

    public static ProtectionData get(ServerLevel level) {
        // Returns the instance stored under NAME, building it with load when saved data exists or
        // with the constructor when it does not.
        return level.m_8895_().m_164861_(ProtectionData::load, ProtectionData::new, NAME);
    }

    public static ProtectionData load(CompoundTag tag) {
        ProtectionData d = new ProtectionData();
        ListTag list = tag.m_128437_("cores", 10); // 10 = CompoundTag
        for (int i = 0; i < list.size(); i++) {
            ProtectionCore c = ProtectionCore.load(list.m_128728_(i));
            d.cores.put(c.pos, c);
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (ProtectionCore c : cores.values()) {
            list.add(c.save());
        }
        tag.m_128365_("cores", list);
        return tag;
    }

    public Collection<ProtectionCore> all() {
        return new ArrayList<>(cores.values());
    }

    public void add(ProtectionCore core) {
        cores.put(core.pos, core);
        m_77762_();
    }

    public void remove(BlockPos pos) {
        // Only an actual removal calls m_77762_; an unknown position changes nothing.
        if (cores.remove(pos) != null) {
            m_77762_();
        }
    }

    public ProtectionCore getExact(BlockPos pos) {
        return cores.get(pos);
    }

    /** the core whose area contains @pos, or null */
    public ProtectionCore getAt(BlockPos pos) {
        for (ProtectionCore c : cores.values()) {
            // The first match in map order wins, so where areas overlap, which core is returned is
            // not fixed.
            if (c.contains(pos)) return c;
        }
        return null;
    }

    /** does a square (X/Z) of half-extent @r centred on @pos overlap any core NOT owned by @owner */
    public boolean overlapsForeign(BlockPos pos, int r, UUID owner) {
        for (ProtectionCore c : cores.values()) {
            if (c.owner.equals(owner)) continue;
            // The squares overlap when both centre gaps are within the summed half-extents: r 5
            // and radius 10 give a reach of 15, so a gap of 15 overlaps and a gap of 16 does not;
            // height is ignored.
            int reach = r + c.radius();
            if (Math.abs(pos.m_123341_() - c.pos.m_123341_()) <= reach
                && Math.abs(pos.m_123343_() - c.pos.m_123343_()) <= reach) {
                return true;
            }
        }
        return false;
    }

    public List<ProtectionCore> ownedBy(UUID owner) {
        List<ProtectionCore> out = new ArrayList<>();
        for (ProtectionCore c : cores.values()) {
            if (c.owner.equals(owner)) out.add(c);
        }
        return out;
    }
}
