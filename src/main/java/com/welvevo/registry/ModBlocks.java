/*
 * Sets up a deferred block register for the "welvevo" namespace with two protection core blocks.
 * The two blocks differ only in the boolean given to the ProtectionCoreBlock constructor. Calling
 * get() on either one fails until the register has run.
 */
package com.welvevo.registry;

import com.welvevo.block.ProtectionCoreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "welvevo");

    /**
     * The supplier builds the block only when the register fires. The false here and the true
     * below are all that set this block apart from the golden core.
     */
    public static final RegistryObject<Block> PROTECTION_CORE = BLOCKS.register(
            "protection_core", () -> new ProtectionCoreBlock(false));
    public static final RegistryObject<Block> GOLDEN_PROTECTION_CORE = BLOCKS.register(
            "golden_protection_core", () -> new ProtectionCoreBlock(true));

    private ModBlocks() {}
}
