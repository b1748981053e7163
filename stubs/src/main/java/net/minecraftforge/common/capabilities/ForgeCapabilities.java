// Stand-in for Forge's ForgeCapabilities: the item-handler capability the mod asks block entities for.
package net.minecraftforge.common.capabilities;

public class ForgeCapabilities {
    public static final Capability<Object> ITEM_HANDLER = new Capability<>("item_handler");
}
