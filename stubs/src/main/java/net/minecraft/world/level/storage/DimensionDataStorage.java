// Stand-in for Minecraft's DimensionDataStorage: SavedData by name, read from and written to <world>/data/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final File dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File dataFolder) { this.dataFolder = dataFolder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        return (T) cache.computeIfAbsent(name, n -> {
            File file = new File(dataFolder, n + ".dat");
            if (!file.exists()) return create.get();
            try {
                return load.apply(NbtIo.m_128937_(file).m_128469_("data"));
            } catch (IOException e) {
                // A failed read throws here, while Minecraft logs the error and falls back to
                // fresh data.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void m_78151_() throws IOException { // save
        dataFolder.mkdirs();
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().m_77764_()) continue;
            CompoundTag root = new CompoundTag();
            // The root gets no DataVersion tag, unlike Minecraft's saved data files.
            root.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
            NbtIo.m_128944_(root, new File(dataFolder, e.getKey() + ".dat"));
            e.getValue().m_77760_(false);
        }
    }
}
