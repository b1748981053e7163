// Stand-in for Minecraft's BlockBehaviour: block properties and the overridable block callbacks the host calls.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { // getShape
        // A solid block is always a full cube here, and noCollission also empties this shape,
        // unlike Minecraft.
        return properties.solid ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {} // onRemove

    public abstract List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder); // getDrops

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; } // getMenuProvider

    public static class Properties {
        boolean solid = true;

        public static Properties m_284310_() { return new Properties(); } // of
        /**
         * Map colour, strength, sound and occlusion settings are ignored in this stub.
         */
        public Properties m_284180_(MapColor color) { return this; } // mapColor
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; } // strength
        public Properties m_60918_(SoundType sound) { return this; } // sound
        public Properties m_60955_() { return this; } // noOcclusion
        public Properties m_60910_() { solid = false; return this; } // noCollission
    }
}
