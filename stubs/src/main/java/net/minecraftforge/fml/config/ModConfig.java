// Stand-in for Forge's ModConfig: only what the welvevo mod and the host call.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;

    /**
     * Drops the type and the mod id, which Forge's ModConfig keeps and exposes.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    /** Reads configDir/fileName (missing = empty), corrects it against the spec and rewrites it if corrected. */
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        CommentedConfig read = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        if (spec.correct(read, out)) {
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
        }
    }
}
