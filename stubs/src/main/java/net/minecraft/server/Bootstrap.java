// Stand-in for Minecraft's Bootstrap: registers the few vanilla blocks and items the console's jobs need.
package net.minecraft.server;

import io.github.lightman314.lightmanscurrency.common.blocks.VendingMachineBlock;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static boolean done;

    /**
     * Registers only these few blocks and items, while Minecraft's bootstrap registers every
     * vanilla one; repeated calls do nothing in both.
     */
    public static void m_135870_() { // bootStrap
        if (done) return;
        done = true;
        ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), Blocks.f_50016_);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("fire"), Blocks.f_50083_);
        // Farmland is a plain Block here, not Minecraft's FarmBlock.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("farmland"), new Block(Properties.m_284310_()));
        ForgeRegistries.ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        blockWithItem("minecraft:stone", new Block(Properties.m_284310_()));
        blockWithItem("minecraft:dirt", new Block(Properties.m_284310_()));
        blockWithItem("minecraft:chest", new ChestBlock(Properties.m_284310_()));
        blockWithItem("minecraft:oak_door", new DoorBlock(Properties.m_284310_()));
        blockWithItem("minecraft:lever", new LeverBlock(Properties.m_284310_().m_60910_()));
        blockWithItem("lightmanscurrency:vending_machine", new VendingMachineBlock(Properties.m_284310_()));
        ForgeRegistries.ITEMS.register(new ResourceLocation("flint_and_steel"), new FlintAndSteelItem(new Item.Properties()));
        ForgeRegistries.ITEMS.register(new ResourceLocation("fire_charge"), Items.f_42613_);
        // The bucket is a plain Item here, unlike Minecraft's BucketItem.
        for (String id : new String[] {"bucket", "iron_ingot", "gold_ingot", "diamond", "netherite_ingot", "emerald"})
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
    }

    private static void blockWithItem(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
    }
}
