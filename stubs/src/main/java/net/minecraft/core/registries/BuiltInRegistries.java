// Stand-in for Minecraft's BuiltInRegistries: blocks (shared with Forge's) and creative tabs.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = ForgeRegistries.BLOCKS; // BLOCK
    public static final ForgeRegistry<CreativeModeTab> f_279662_ = new ForgeRegistry<>("creative_mode_tab"); // CREATIVE_MODE_TAB
}
