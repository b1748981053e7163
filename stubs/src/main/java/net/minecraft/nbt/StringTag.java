// Stand-in for Minecraft's StringTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;

public record StringTag(String value) implements Tag {
    public byte getId() { return 8; }
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
