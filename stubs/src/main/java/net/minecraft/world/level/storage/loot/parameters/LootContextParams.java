// Stand-in for Minecraft's LootContextParams: the ORIGIN parameter the mod reads.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>(); // ORIGIN
}
