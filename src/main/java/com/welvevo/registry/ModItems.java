/*
 * Registers the mod's items: a block item for each protection core and a plain upgrade item with
 * default properties. Each core item's supplier calls get() on the matching ModBlocks entry, so
 * the blocks must already be registered when these suppliers run. Forge registers blocks before
 * items.
 */
package com.welvevo.registry;

import com.welvevo.block.ProtectionCoreItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "welvevo");

    /**
     * The block is looked up inside the supplier rather than when the class loads. This keeps the
     * lookup until after the block exists.
     */
    public static final RegistryObject<Item> PROTECTION_CORE = ITEMS.register(
            "protection_core",
            () -> new ProtectionCoreItem(ModBlocks.PROTECTION_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> GOLDEN_PROTECTION_CORE = ITEMS.register(
            "golden_protection_core",
            () -> new ProtectionCoreItem(ModBlocks.GOLDEN_PROTECTION_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> PROTECTION_UPGRADE = ITEMS.register(
            "protection_upgrade", () -> new Item(new Item.Properties()));

    private ModItems() {}
}
