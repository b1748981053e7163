// Stand-in for Minecraft's CompoundTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public Tag m_128365_(String k, Tag v) { return tags.put(k, v); } // put (returns the previous tag)
    public void m_128356_(String k, long v) { tags.put(k, new LongTag(v)); } // putLong
    public void m_128405_(String k, int v) { tags.put(k, new IntTag(v)); } // putInt
    public void m_128359_(String k, String v) { tags.put(k, new StringTag(v)); } // putString
    public void m_128379_(String k, boolean v) { tags.put(k, new ByteTag((byte) (v ? 1 : 0))); } // putBoolean
    public void m_128362_(String k, UUID u) { // putUUID: 4 ints, most significant first
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        tags.put(k, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public Tag m_128423_(String k) { return tags.get(k); } // get (null if absent)
    public Set<String> m_128431_() { return tags.keySet(); } // getAllKeys
    public boolean m_128441_(String k) { return tags.containsKey(k); } // contains
    public boolean m_128456_() { return tags.isEmpty(); } // isEmpty

    private long number(String k) { // 0 if absent or not a number
        Tag t = tags.get(k);
        return t instanceof IntTag i ? i.value() : t instanceof LongTag l ? l.value() : t instanceof ByteTag b ? b.value() : 0;
    }
    public long m_128454_(String k) { return number(k); } // getLong
    public int m_128451_(String k) { return (int) number(k); } // getInt
    public boolean m_128471_(String k) { return number(k) != 0; } // getBoolean
    public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.value() : ""; } // getString
    public UUID m_128342_(String k) { // getUUID (fails if absent)
        int[] a = ((IntArrayTag) tags.get(k)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); } // getCompound
    public ListTag m_128437_(String k, int type) { // getList: empty if absent or holding another element type
        return tags.get(k) instanceof ListTag l && (l.size() == 0 || l.elementType() == type) ? l : new ListTag();
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) { out.writeByte(e.getValue().getId()); out.writeUTF(e.getKey()); e.getValue().write(out); }
        out.writeByte(0);
    }
    static CompoundTag read(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id; (id = in.readByte()) != 0; ) c.tags.put(in.readUTF(), Tag.read(id, in));
        return c;
    }

    @Override public String toString() { // SNBT-like, for debugging
        return "{" + String.join(",", tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).toList()) + "}";
    }
}
