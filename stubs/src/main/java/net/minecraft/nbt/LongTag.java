// Stand-in for Minecraft's LongTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;

public record LongTag(long value) implements Tag {
    public byte getId() { return 4; }
    public void write(DataOutput out) throws IOException { out.writeLong(value); }
    @Override public String toString() { return value + "L"; }
}
