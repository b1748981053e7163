// Stand-in for Minecraft's NBT Tag: only what the welvevo mod calls.
package net.minecraft.nbt;

import java.io.*;

public interface Tag {
    byte getId(); // 0 End, 1 Byte, 3 Int, 4 Long, 8 String, 9 List, 10 Compound, 11 IntArray
    void write(DataOutput out) throws IOException; // payload only

    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new ByteTag(in.readByte());
            case 3 -> new IntTag(in.readInt());
            case 4 -> new LongTag(in.readLong());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            case 11 -> IntArrayTag.read(in);
            default -> throw new IOException("Unknown NBT tag type " + id);
        };
    }
}
