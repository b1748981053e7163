/*
 * Block for stone and gold protection cores, tied to ProtectionData entries keyed by block
 * position. Placement is validated first: gold cores need an admin, and stone cores need room
 * under the player's core limit and no overlap with another player's area. Only after that is a
 * ProtectionCore created, or restored from the item's CoreData tag, and registered. On break, the
 * core is stashed in PENDING so that drop computation can still find it after the removal hook has
 * deleted the entry, and customized cores are written back onto the dropped item. Right-click
 * opens the protection menu for players allowed to manage the core, sending its position and saved
 * data to the client.
 */
package com.welvevo.block;

import com.welvevo.Config;
import com.welvevo.core.Flag;
import com.welvevo.core.Protection;
import com.welvevo.core.ProtectionCore;
import com.welvevo.core.ProtectionData;
import com.welvevo.menu.ProtectionMenu;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class ProtectionCoreBlock extends HorizontalDirectionalBlock {

    public static final String DATA_TAG = "CoreData";
    private static final VoxelShape SHAPE = Block.m_49796_(1, 0, 1, 15, 16, 15);

    /** Nivel del nucleo (1..5). Solo lo usa el nucleo de piedra. */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 1, ProtectionCore.MAX_LEVEL);

    /**
     * Holds cores captured while a player breaks the block, until drop computation consumes them.
     * Keys come from key(), and a creative-mode break adds nothing.
     */
    private static final Map<String, ProtectionCore> PENDING = new ConcurrentHashMap<>();

    public final boolean gold;

    public ProtectionCoreBlock(boolean gold) {
        // Hardness is 5 and explosion resistance is 3,600,000. The gold variant gets a different
        // map color and sound type.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(gold ? MapColor.f_283757_ : MapColor.f_283947_)
                .m_60913_(5.0F, 3_600_000.0F)
                .m_60918_(gold ? SoundType.f_56743_ : SoundType.f_56742_)
                .m_60955_());
        this.gold = gold;
        // The default state faces north at level 1. Both properties must be registered below for
        // these sets to work.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(LEVEL, 1));
    }

    /**
     * Combines a per-level identifier with the packed position. This way, cores at the same
     * coordinates in different levels do not collide in PENDING.
     */
    private static String key(Level level, BlockPos pos) {
        return level.m_46472_().m_135782_() + "@" + pos.m_121878_();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, LEVEL);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Pistons cannot move the core. A move would separate the block from its ProtectionData
        // entry, which is looked up by exact position.
        return PushReaction.BLOCK;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Level level = ctx.m_43725_();

        // The starting level is taken from the item's saved data, for stone cores only. A stored 9
        // becomes 5, and a missing key reads as 0 and becomes 1.
        int lvl = 1;
        CompoundTag data = ctx.m_43722_().m_41737_(DATA_TAG);
        if (data != null && !gold) {
            lvl = Math.max(1, Math.min(ProtectionCore.MAX_LEVEL, data.m_128451_("level")));
        }

        // All checks run on the server. The client just returns the state with the computed level.
        if (!level.f_46443_) {
            // Without a server player and a server level, placement is refused by returning null.
            if (!(ctx.m_43723_() instanceof ServerPlayer player) || !(level instanceof ServerLevel sl)) {
                return null;
            }
            BlockPos pos = ctx.m_8083_();

            // Gold cores skip the limit and overlap checks entirely. The only requirement is that
            // the placer is an admin.
            if (gold) {
                // Solo administradores (OP) pueden poner el Nucleo Dorado.
                if (!Protection.isAdmin(player)) {
                    player.m_5661_(
                            Component.m_237113_("Solo los administradores (OP) pueden colocar el Nucleo Dorado")
                                    .m_130940_(ChatFormatting.RED), true);
                    return null;
                }
                // The facing is set opposite to the placer's horizontal direction.
                return m_49966_()
                        .m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                        .m_61124_(LEVEL, 1);
            }

            // The check uses >=, so with a limit of 3, a player who already owns 3 cores is
            // refused a fourth. Admins bypass it.
            if (!Protection.isAdmin(player)
                    && Protection.countOwned(sl.m_7654_(), player.m_20148_()) >= Config.MAX_CORES.get()) {
                player.m_5661_(Component.m_237113_(
                        "Has alcanzado el limite de nucleos (" + Config.MAX_CORES.get() + "). Usa /protector limit")
                        .m_130940_(ChatFormatting.RED), true);
                return null;
            }
            // Overlap is checked with the radius of the level being placed, so a restored level-4
            // core is tested at its full size.
            if (!Protection.isAdmin(player)
                    && ProtectionData.get(sl).overlapsForeign(pos, ProtectionCore.radius(lvl, false),
                    player.m_20148_())) {
                player.m_5661_(Component.m_237113_("El area se solapa con la proteccion de otro jugador")
                        .m_130940_(ChatFormatting.RED), true);
                return null;
            }
        }
        return m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                .m_61124_(LEVEL, lvl);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // A core is registered only for a player placement on the server. A block placed any other
        // way has no entry, and right-clicking it reports missing data.
        if (level.f_46443_ || !(level instanceof ServerLevel sl) || !(placer instanceof Player p)) return;

        ProtectionCore core;
        CompoundTag data = stack.m_41737_(DATA_TAG);
        // When restoring saved data, position, owner, owner name and gold flag are overwritten.
        // The placer is also removed from members and co-owners, since the placer is now the
        // owner.
        if (data != null) {
            core = ProtectionCore.load(data);
            core.pos = pos.m_7949_();
            core.owner = p.m_20148_();
            core.ownerName = p.m_36316_().getName();
            core.gold = this.gold;
            core.members.remove(p.m_20148_());
            core.coOwners.remove(p.m_20148_());
        } else {
            core = new ProtectionCore(pos, p.m_20148_(), p.m_36316_().getName(), this.gold);
        }
        ProtectionData.get(sl).add(core);

        level.m_5594_(null, pos, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.7F, 1.3F);
        sl.m_8767_(ParticleTypes.f_123810_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                18, 0.35, 0.6, 0.35, 0.03);
        sl.m_8767_(gold ? ParticleTypes.f_123744_ : ParticleTypes.f_123748_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.3, pos.m_123343_() + 0.5, 10, 0.4, 0.2, 0.4, 0.01);
        // The confirmation shows the side length. Stone cores also show their level.
        p.m_5661_(Component.m_237113_(
                (gold ? "Nucleo ADMIN activado. Area: " : "Nucleo activado. Area: ")
                        + core.size() + "x" + core.size()
                        + (gold ? "" : "  (Nivel " + core.level + ")"))
                .m_130940_(ChatFormatting.GREEN), true);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (level instanceof ServerLevel sl) {
            // Only a core registered at exactly this position counts.
            ProtectionCore core = ProtectionData.get(sl).getExact(pos);
            if (core != null) {
                // En creativo no se "recoge" el bloque, asi que no hereda datos.
                if (!player.m_7500_()) {
                    // The stash is needed because the removal hook below deletes the
                    // ProtectionData entry before drops are computed.
                    PENDING.put(key(level, pos), core);
                }
                level.m_5594_(null, pos, SoundEvents.f_11738_, SoundSource.BLOCKS, 0.7F, 1.0F);
            }
        }
        // The stash happens before the superclass call, so it is in place before the break
        // proceeds.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // A plain item is always dropped. Data is attached only when a customized core is found.
        ItemStack stack = new ItemStack(this);
        ServerLevel level = builder.m_287258_();
        Vec3 origin = builder.m_287159_(LootContextParams.f_81460_);
        if (origin != null) {
            BlockPos pos = BlockPos.m_274446_(origin);
            // Taking the entry out of PENDING consumes the stash. When nothing was stashed, the
            // live ProtectionData entry is used instead.
            ProtectionCore core = PENDING.remove(key(level, pos));
            if (core == null) {
                core = ProtectionData.get(level).getExact(pos);
            }
            // Solo se guarda si el jugador cambio algo.
            if (core != null && hasCustomData(core)) {
                stack.m_41784_().m_128365_(DATA_TAG, core.save());
            }
        }
        return List.of(stack);
    }

    /** ¿El jugador cambio algo respecto a la configuracion por defecto? */
    private static boolean hasCustomData(ProtectionCore core) {
        // Gold cores always keep their data. Stone cores keep it if their level is above 1, they
        // have members or invites, or any flag differs from its default.
        if (core.gold || core.level > 1 || !core.members.isEmpty() || !core.invited.isEmpty()) {
            return true;
        }
        for (Flag f : Flag.values()) {
            // Each flag is compared twice, once against its general default and once against its
            // member default.
            if (core.flag(f) != f.defaultValue || core.memberFlag(f) != f.memberDefault()) return true;
        }
        return false;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // The entry is removed only when the block type changes, so a state change such as a new
        // LEVEL or facing keeps the core registered.
        if (!state.m_60713_(newState.m_60734_()) && level instanceof ServerLevel sl) {
            ProtectionData.get(sl).remove(pos);
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success without doing anything, and the server does the real
        // handling.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp) || !(level instanceof ServerLevel sl)) {
            return InteractionResult.PASS;
        }
        ProtectionCore core = ProtectionData.get(sl).getExact(pos);
        if (core == null) {
            sp.m_5661_(
                    Component.m_237113_("Este nucleo no tiene datos (colocalo de nuevo)").m_130940_(ChatFormatting.RED), true);
            return InteractionResult.CONSUME;
        }
        if (!Protection.canManage(sp, core)) {
            sp.m_5661_(
                    Component.m_237113_(core.gold
                            ? "Solo los administradores pueden usar este nucleo"
                            : "Este nucleo pertenece a " + core.displayName())
                            .m_130940_(ChatFormatting.RED), true);
            return InteractionResult.CONSUME;
        }
        level.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.6F, 1.2F);
        // The client-side menu reads the extra data in the order it is written here: position
        // first, then the core's NBT.
        NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                (id, inv, pl) -> new ProtectionMenu(id, inv, pos),
                Component.m_237113_("Protection")), buf -> {
            buf.m_130064_(pos);
            buf.m_130079_(core.save());
        });
        return InteractionResult.CONSUME;
    }
}
