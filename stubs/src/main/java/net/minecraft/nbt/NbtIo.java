// Stand-in for Minecraft's NbtIo: only what the host calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException { // write: root compound named ""
        out.writeByte(10); out.writeUTF(""); tag.write(out);
    }
    public static CompoundTag m_128928_(DataInput in) throws IOException { // read
        if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
        in.readUTF();
        return CompoundTag.read(in);
    }
    public static void m_128944_(CompoundTag tag, File file) throws IOException { // writeCompressed (gzip)
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            m_128941_(tag, out);
        }
    }
    public static CompoundTag m_128937_(File file) throws IOException { // readCompressed
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            return m_128928_(in);
        }
    }
}
