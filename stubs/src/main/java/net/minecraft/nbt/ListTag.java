// Stand-in for Minecraft's ListTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListTag implements Tag {
    private final List<Tag> items = new ArrayList<>();

    public byte getId() { return 9; }
    public byte elementType() { return items.isEmpty() ? 0 : items.get(0).getId(); }

    public boolean add(Tag t) { // false when t's type differs from the list's
        // Returns false on a type mismatch; Minecraft's add throws, and only its addTag returns
        // false.
        if (!items.isEmpty() && t.getId() != elementType()) return false;
        return items.add(t);
    }
    public int size() { return items.size(); }
    public Tag get(int i) { return items.get(i); }
    public CompoundTag m_128728_(int i) { // getCompound
        return i >= 0 && i < items.size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType()); out.writeInt(items.size());
        for (Tag t : items) t.write(out);
    }
    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        ListTag l = new ListTag();
        for (int n = in.readInt(); n > 0; n--) l.items.add(Tag.read(type, in));
        return l;
    }
    @Override public String toString() { return "[" + String.join(",", items.stream().map(String::valueOf).toList()) + "]"; }
}
