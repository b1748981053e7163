/*
 * Item form of both core blocks. When the stack carries CoreData, the tooltip shows a summary
 * before the normal tooltip lines: the stored radius ("cr") for gold cores, or the level for stone
 * cores. A stack without that tag gets only the normal lines.
 */
package com.welvevo.block;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * Item del nucleo. Si el nucleo fue personalizado antes de romperlo,
 * lleva su configuracion guardada y se restaura al volverlo a colocar.
 */
public class ProtectionCoreItem extends BlockItem {

    public ProtectionCoreItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag data = stack.m_41737_(ProtectionCoreBlock.DATA_TAG);
        if (data != null) {
            // The "gold" boolean chooses which stored value is shown.
            if (data.m_128471_("gold")) {
                tooltip.add(Component.m_237113_("Radio: " + data.m_128451_("cr"))
                        .m_130940_(ChatFormatting.GRAY));
            } else {
                // The level is shown as at least 1, so a missing key reads as 0 and displays
                // "Nivel 1".
                tooltip.add(Component.m_237113_("Nivel " + Math.max(1, data.m_128451_("level")))
                        .m_130940_(ChatFormatting.GRAY));
            }
            tooltip.add(Component.m_237113_("Conserva sus ajustes").m_130940_(ChatFormatting.DARK_GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
