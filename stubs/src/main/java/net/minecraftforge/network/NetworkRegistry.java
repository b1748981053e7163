// Stand-in for Forge's NetworkRegistry: makes the mod's channel.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** Client and server here run the same build, so both accept the channel's own version. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
                                                 Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get()))
            throw new IllegalStateException("Channel " + name + " refuses its own version");
        return new SimpleChannel();
    }
}
