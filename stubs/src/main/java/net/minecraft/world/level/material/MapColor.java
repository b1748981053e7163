// Stand-in for Minecraft's MapColor: only the constants the mod names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283757_ = new MapColor(); // GOLD
    public static final MapColor f_283947_ = new MapColor(); // STONE
}
