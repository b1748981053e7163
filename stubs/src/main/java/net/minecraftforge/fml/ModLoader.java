// Stand-in for Forge's mod loader: finds META-INF/mods.toml, constructs the @Mod class, registers its subscribers,
// fills the registries and runs client setup. Loads once per JVM, as the game does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load() throws IOException, ReflectiveOperationException, URISyntaxException {
        if (loaded) return;
        loaded = true;
        Bootstrap.m_135870_();
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        // Only the first mods entry is loaded, while Forge loads every mod the file lists.
        String modId = mods.get(0).get("modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(f -> f.toString().endsWith(".class") && annotated(f)).<Class<?>>map(f -> load(root, f)).toList();
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().setActiveModId(modId);
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) c.getConstructor().newInstance();
        for (Class<?> c : classes)
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class) && c.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(modId))
                (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        // RegisterEvent is posted for these four registries only, while Forge posts it for every
        // registry.
        for (ForgeRegistry<?> registry : List.<ForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.MENU_TYPES, BuiltInRegistries.f_279662_))
            modBus.post(new RegisterEvent(registry));
        // Client setup follows registration directly, with no common setup event before it as in
        // Forge.
        modBus.post(new FMLClientSetupEvent());
    }

    /**
     * Picks classes by searching their bytes for the Mod package descriptor, while Forge reads
     * annotation scan data.
     */
    private static boolean annotated(Path classFile) {
        try {
            return new String(Files.readAllBytes(classFile), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod");
        } catch (IOException e) {
            return false;
        }
    }

    private static Class<?> load(Path root, Path classFile) {
        String name = root.relativize(classFile).toString().replace('/', '.').replaceAll("\\.class$", "");
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
