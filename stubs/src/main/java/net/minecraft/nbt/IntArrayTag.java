// Stand-in for Minecraft's IntArrayTag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.Arrays;

/**
 * Records compare the array by identity; Minecraft's IntArrayTag compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    public byte getId() { return 11; }
    public void write(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (int v : value) out.writeInt(v);
    }
    static IntArrayTag read(DataInput in) throws IOException {
        int[] a = new int[in.readInt()];
        for (int i = 0; i < a.length; i++) a[i] = in.readInt();
        return new IntArrayTag(a);
    }
    @Override public String toString() { return Arrays.toString(value).replace(" ", "").replace("[", "[I;"); }
}
