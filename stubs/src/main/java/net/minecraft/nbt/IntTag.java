// Stand-in for Minecraft's IntTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;

public record IntTag(int value) implements Tag {
    public byte getId() { return 3; }
    public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public String toString() { return Integer.toString(value); }
}
