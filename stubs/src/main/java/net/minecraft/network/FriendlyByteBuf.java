// Stand-in for Minecraft's FriendlyByteBuf: only what the welvevo mod calls.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf { // wraps a netty ByteBuf instead of extending it
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public FriendlyByteBuf m_130064_(BlockPos pos) { buf.writeLong(pos.m_121878_()); return this; } // writeBlockPos
    public BlockPos m_130135_() { return BlockPos.m_122022_(buf.readLong()); } // readBlockPos

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt; null is a single 0 byte
        try {
            if (tag == null) buf.writeByte(0); else NbtIo.m_128941_(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }
    public CompoundTag m_130260_() { // readNbt
        if (buf.getByte(buf.readerIndex()) == 0) { buf.skipBytes(1); return null; }
        try { return NbtIo.m_128928_(new ByteBufInputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FriendlyByteBuf m_130130_(int v) { // writeVarInt: 7 bits a byte, low first, high bit = more
        for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte(v & 0x7F | 0x80);
        buf.writeByte(v);
        return this;
    }
    public int m_130242_() { // readVarInt
        int v = 0, shift = 0;
        byte b;
        // After five bytes it stops without error, leaving any further bytes unread; Minecraft
        // throws when a VarInt runs past five bytes.
        do { b = buf.readByte(); v |= (b & 0x7F) << shift; shift += 7; } while (b < 0 && shift < 35);
        return v;
    }

    public FriendlyByteBuf m_130072_(String s, int maxLength) { // writeUtf: varint byte length + UTF-8
        if (s.length() > maxLength) throw new IllegalArgumentException("String too long: " + s);
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        buf.writeBytes(b);
        return this;
    }
    public String m_130136_(int maxLength) { // readUtf
        // Takes the declared byte count unchecked; Minecraft rejects a negative or oversized count
        // before reading and throws DecoderException.
        String s = buf.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalStateException("String too long: " + s);
        return s;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
}
