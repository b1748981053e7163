// Stand-in for Minecraft's ByteTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;

public record ByteTag(byte value) implements Tag {
    public byte getId() { return 1; }
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
}
