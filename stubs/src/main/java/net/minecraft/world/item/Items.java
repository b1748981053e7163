// Stand-in for Minecraft's Items: the vanilla items the mod names (registered by the host's Bootstrap).
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()); // AIR
    public static final Item f_42613_ = new Item(new Item.Properties()); // FIRE_CHARGE
}
