/*
 * Enforces protection zones through Forge event handlers: each handler looks up the ProtectionCore
 * covering the affected position and cancels the action or sends a denial when Protection.allowed,
 * Protection.flagFor or the core's own flag forbids it. Block use is mapped to a Flag by classify,
 * which checks config lists, an optional trader-block test, containers and item-handler
 * capabilities. Per-player maps keyed by UUID are filled during the player tick and cleared on
 * logout. PLAYER_LIT links the ignition check in the right-click handler to the fire cleanup in
 * the neighbor-notify handler. A server tick draws zone borders as particles for players listed in
 * Protection.VISUALIZER.
 */
package com.welvevo.events;

import com.welvevo.Config;
import com.welvevo.block.ProtectionCoreBlock;
import com.welvevo.command.ProtectorCommand;
import com.welvevo.core.Flag;
import com.welvevo.core.Protection;
import com.welvevo.core.ProtectionCore;
import com.welvevo.core.ProtectionData;
import com.welvevo.net.ProtectionActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DaylightDetectorBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.FillBucketEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** All Forge-bus hooks for protection enforcement and zone presentation. */
public class ProtectionEvents {

    // ---- per-player state ----
    private static final Map<UUID, Long> ENTRY_COOLDOWN = new ConcurrentHashMap<>();
    /**
     * Last dimension and position where the player stood while allowed where they were. It is
     * refreshed on every end-of-tick that passes the ENTRY check and removed on logout.
     */
    private static final Map<UUID, LastPos> LAST_GOOD = new ConcurrentHashMap<>();
    /**
     * Core the player was last seen in. It is compared by reference every fifth tick to detect
     * entering or leaving a zone, and an absent key means the player was in no zone.
     */
    private static final Map<UUID, ProtectionCore> CURRENT_ZONE = new ConcurrentHashMap<>();
    /** Position of a fire lit by a player -> game time when it was lit. */
    private static final Map<BlockPos, Long> PLAYER_LIT = new HashMap<>();

    /**
     * Immutable pair of dimension key and exact position, stored per player in LAST_GOOD.
     */
    private static final class LastPos {
        final ResourceKey<Level> dim;
        final Vec3 pos;
        LastPos(ResourceKey<Level> dim, Vec3 pos) {
            this.dim = dim;
            this.pos = pos;
        }
    }

    @SubscribeEvent
    public void onCommands(RegisterCommandsEvent e) {
        // Adds the protector commands to the server's command dispatcher each time commands are
        // registered.
        ProtectorCommand.register(e.getDispatcher());
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            // Every pending invite returned for this player is announced again at login, so
            // invites sent while they were offline are not lost.
            for (Protection.Pending pd : Protection.pendingInvites(sp.f_8924_, sp.m_20148_())) {
                ProtectionActions.notifyInvite(sp, pd.core());
            }
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        // All three per-player maps are cleared so that a stale cooldown or zone reference does
        // not carry into the next session and suppress or repeat an entry message.
        UUID id = e.getEntity().m_20148_();
        LAST_GOOD.remove(id);
        ENTRY_COOLDOWN.remove(id);
        CURRENT_ZONE.remove(id);
    }

    // ------------------------------------------------------------------ blocks

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent e) {
        // Checks run only on server levels. Client-side events pass through untouched.
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        Player p = e.getPlayer();
        BlockPos pos = e.getPos();
        // Breaking a core block is governed by canManage on the core at exactly this position, not
        // by BUILD. When getExact finds no core, the break proceeds, and the return keeps core
        // blocks out of the BUILD check entirely.
        if (level.m_8055_(pos).m_60734_() instanceof ProtectionCoreBlock) {
            ProtectionCore exact = ProtectionData.get(level).getExact(pos);
            if (exact != null && !Protection.canManage(p, exact)) {
                e.setCanceled(true);
                p.m_5661_(Component.m_237113_("Este nucleo pertenece a " + exact.displayName())
                        .m_130940_(ChatFormatting.RED), true);
            }
            return;
        }
        // getAt returns the core whose area covers pos, and null means the position is
        // unprotected.
        ProtectionCore c = ProtectionData.get(level).getAt(pos);
        if (c == null) return;
        if (!Protection.allowed(p, c, Flag.BUILD)) {
            e.setCanceled(true);
            Protection.deny(p, Flag.BUILD);
            return;
        }
        // containers / barrels / shulkers etc guarded by CHESTS
        if (level.m_7702_(pos) != null && classify(level, pos, level.m_8055_(pos)) == Flag.CHESTS
                && !Protection.allowed(p, c, Flag.CHESTS)) {
            e.setCanceled(true);
            Protection.deny(p, Flag.CHESTS);
        }
    }

    @SubscribeEvent
    public void onPlace(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        if (!(e.getEntity() instanceof Player p)) return;
        // Placing a core block is never blocked here, even inside another zone.
        if (e.getPlacedBlock().m_60734_() instanceof ProtectionCoreBlock) return;
        ProtectionCore c = ProtectionData.get(level).getAt(e.getPos());
        if (c != null && !Protection.allowed(p, c, Flag.BUILD)) {
            e.setCanceled(true);
            Protection.deny(p, Flag.BUILD);
        }
    }

    @SubscribeEvent
    public void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        ProtectionCore c = ProtectionData.get(level).getAt(e.getPos());
        // flagFor receives the trampling entity itself, so the flag is evaluated for mobs as well
        // as players.
        if (c != null && !Protection.flagFor(e.getEntity(), c, Flag.CROP_TRAMPLE)) {
            e.setCanceled(true);
        }
    }

    // -------------------------------------------------- right-click / lighting

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        // Registered at HIGHEST priority, so this decision is made before lower-priority listeners
        // see the click.
        Level level = e.getLevel();
        if (level.f_46443_) return;
        Player p = e.getEntity();
        BlockPos pos = e.getPos();
        BlockState state = level.m_8055_(pos);
        // Clicks on core blocks are not gated by this handler at all.
        if (state.m_60734_() instanceof ProtectionCoreBlock) return;
        ItemStack stack = e.getItemStack();

        // igniting items -> LIGHTER flag, checked at the fire position
        if (stack.m_41720_() instanceof FlintAndSteelItem || stack.m_150930_(Items.f_42613_)) {
            // The fire position is the neighbour on the clicked face. With no face, it falls back
            // to the m_7494_ offset of pos.
            BlockPos firePos = e.getFace() != null ? pos.m_121945_(e.getFace()) : pos.m_7494_();
            ProtectionCore c = Protection.getAt(level, firePos);
            if (c != null && !Protection.allowed(p, c, Flag.LIGHTER)) {
                e.setCanceled(true);
                Protection.deny(p, Flag.LIGHTER);
                return;
            }
            // PLAYER_LIT is a plain HashMap shared with onNeighborNotify, so every access locks on
            // it. The key uses the same m_7949_ transform as the lookup there, so the positions
            // match. Positions are recorded even outside any zone.
            synchronized (PLAYER_LIT) {
                PLAYER_LIT.put(firePos.m_7949_(), level.m_46467_());
            }
        }

        // classify returns null for blocks anyone may use, which ends the check early.
        Flag f = classify(level, pos, state);
        if (f == null) return;
        ProtectionCore c = Protection.getAt(level, pos);
        if (c == null || Protection.allowed(p, c, f)) return;

        // Interactions with block entities are cancelled outright, which also stops the held item
        // from acting.
        if (level.m_7702_(pos) != null) {
            // block entities: cancel the interaction entirely
            e.setCanceled(true);
            Protection.deny(p, f);
            return;
        }
        // A sneaking player holding an item returns without any denial, so item use against the
        // block proceeds.
        if (p.m_36341_() && !stack.m_41619_()) return; // sneak-use with an item in hand is not blocked here
        // Only the block's own use is denied. Item use keeps its default result, so, for example,
        // placing a block against a protected door still reaches the BUILD check in onPlace.
        e.setUseBlock(Event.Result.DENY);
        Protection.deny(p, f);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        Level level = e.getLevel();
        if (level.f_46443_) return;
        BlockPos pos = e.getPos();
        // Left-clicks matter only for block entities. Ordinary breaking is left to onBreak.
        if (level.m_7702_(pos) == null) return; // block breaking handled by BreakEvent
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof ProtectionCoreBlock) return;
        Flag f = classify(level, pos, state);
        if (f == null) return;
        ProtectionCore c = Protection.getAt(level, pos);
        Player p = e.getEntity();
        // Only CHESTS-classified blocks are stopped on left-click, and no denial message is sent
        // here.
        if (c != null && f == Flag.CHESTS && !Protection.allowed(p, c, Flag.CHESTS)) {
            e.setCanceled(true);
        }
    }

    // ---- LightmanCurrency detection ----
    /** classes that implement an {@code io.github.lightman314.*.ITraderBlock} interface, cached. */
    private static final Map<Class<?>, Boolean> LC_TRADER = new ConcurrentHashMap<>();

    /**
     * A block is a LightmanCurrency trader if its class (or any superclass) implements an interface
     * named {@code ITraderBlock} under the {@code io.github.lightman314} package. Matched by name,
     * so no compile-time dependency on that mod is needed.
     */
    private static boolean isLightmansTrader(Block b) {
        // computeIfAbsent caches the answer per block class, so the reflective interface walk runs
        // once for each class.
        return LC_TRADER.computeIfAbsent(b.getClass(), ProtectionEvents::implementsTraderBlock);
    }

    /**
     * Walks the class and each superclass in turn, because the interface may be declared on an
     * ancestor.
     */
    private static boolean implementsTraderBlock(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (hasTraderInterface(c.getInterfaces())) return true;
        }
        return false;
    }

    /**
     * Matches both the package prefix and the simple name, so an ITraderBlock from another package
     * is ignored.
     */
    private static boolean hasTraderInterface(Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            if (i.getName().startsWith("io.github.lightman314.") && i.getSimpleName().equals("ITraderBlock")) return true;
            // Recursion reaches interfaces inherited through other interfaces at any depth.
            if (hasTraderInterface(i.getInterfaces())) return true; // also search super-interfaces
        }
        return false;
    }

    /** true if {@code id} matches any list entry ("ns:path" exact, or "ns:*" namespace wildcard). */
    private static boolean matches(ResourceLocation id, List<? extends String> list) {
        // A missing registry id never matches. Otherwise only exact string equality with the full
        // id or with the built wildcard counts, so partial patterns such as "ns:pa*" never match.
        if (id == null) return false;
        String full = id.toString();
        String wildcard = id.m_135827_() + ":*";
        for (String s : list) {
            if (s.equals(full) || s.equals(wildcard)) return true;
        }
        return false;
    }

    /** Flag guarding the use of this block, or null if the block is not protected. */
    private static Flag classify(Level level, BlockPos pos, BlockState state) {
        Block b = state.m_60734_();
        // The registry id drives every config-list test below.
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(b);
        // never protected at all (usable anywhere)
        if (matches(id, Config.PUBLIC_BLOCKS.get())) return null;
        if (Config.PUBLIC_TRADERS.get() && isLightmansTrader(b)) return null;
        // storage-only -> CHESTS
        if (matches(id, Config.STORAGE_BLOCKS.get())) return Flag.CHESTS;
        BlockEntity be = level.m_7702_(pos);
        // Any block entity that is a Container is treated as storage before the INTERACT checks
        // run, so a Container also listed among the INTERACT types still maps to CHESTS.
        if (be instanceof Container) return Flag.CHESTS;
        // INTERACT: doors, buttons, levers, beds, ender chests, anvils, etc.
        if (b instanceof DoorBlock || b instanceof TrapDoorBlock || b instanceof FenceGateBlock
                || b instanceof ButtonBlock || b instanceof LeverBlock || b instanceof BedBlock
                || b instanceof NoteBlock || b instanceof DiodeBlock || b instanceof CakeBlock
                || b instanceof ComposterBlock || b instanceof LecternBlock || b instanceof BellBlock
                || b instanceof RespawnAnchorBlock || b instanceof CampfireBlock
                || b instanceof AbstractCauldronBlock || b instanceof DaylightDetectorBlock
                || b instanceof EnderChestBlock || b instanceof AnvilBlock
                || state.m_60750_(level, pos) != null) {
            // Besides the listed block types, a non-null m_60750_ result for the state also marks
            // it as INTERACT.
            return Flag.INTERACT;
        }
        // unknown BE with capability -> treat as storage
        if (be != null) {
            // Any remaining block entity is still guarded: item-handler capability means CHESTS,
            // otherwise INTERACT. Only plain blocks without a block entity fall through to null.
            return be.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent() ? Flag.CHESTS : Flag.INTERACT;
        }
        return null;
    }

    // ---- entity interaction (villagers / animals / item frames) ----

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
        // Both interact event variants go through the same check, so neither path can bypass it.
        if (entityInteractDenied(e.getEntity(), e.getTarget())) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific e) {
        if (entityInteractDenied(e.getEntity(), e.getTarget())) e.setCanceled(true);
    }

    /** Gate right-clicking peaceful entities. Villagers/traders -> VILLAGER_TRADE; else INTERACT. */
    private static boolean entityInteractDenied(Player p, Entity target) {
        Level level = p.m_9236_();
        // Players and Enemy entities are never gated here. The zone is taken at the target's
        // position, not the player's.
        if (level.f_46443_ || target instanceof Player || target instanceof Enemy) return false;
        // For example, clicking a villager needs VILLAGER_TRADE, while clicking a cow or item
        // frame needs INTERACT.
        Flag f = (target instanceof Villager || target instanceof WanderingTrader)
                ? Flag.VILLAGER_TRADE : Flag.INTERACT;
        ProtectionCore c = Protection.getAt(level, target.m_20183_());
        if (c != null && !Protection.allowed(p, c, f)) {
            Protection.deny(p, f);
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent e) {
        Player p = e.getEntity();
        Entity t = e.getTarget();
        // Attacks on non-player, non-Enemy entities need BUILD in the zone at the target's
        // position.
        if (p.m_9236_().f_46443_ || t instanceof Player || t instanceof Enemy) return;
        ProtectionCore c = Protection.getAt(p.m_9236_(), t.m_20183_());
        if (c != null && !Protection.allowed(p, c, Flag.BUILD)) {
            e.setCanceled(true);
            Protection.deny(p, Flag.BUILD);
        }
    }

    // ---- combat / hazards ----

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.m_9236_().f_46443_) return;
        // Only player victims are protected, and the zone is taken from the victim's position.
        if (!(victim instanceof Player vp)) return;
        ProtectionCore c = Protection.getAt(victim.m_9236_(), vp.m_20183_());
        if (c == null) return;
        DamageSource src = e.getSource();
        // tagged damage -> FIRE_DAMAGE flag
        if (src.m_269533_(DamageTypeTags.f_268745_) && !Protection.flagFor(vp, c, Flag.FIRE_DAMAGE)) {
            e.setCanceled(true);
            return;
        }
        Entity attacker = src.m_7639_();
        // Self-inflicted damage is excluded by the identity test.
        if (attacker instanceof Player ap && ap != vp) {
            // Admin attackers bypass PVP entirely. The flag is evaluated for the victim, while the
            // denial message goes to the attacker.
            if (!Protection.isAdmin(ap) && !Protection.flagFor(vp, c, Flag.PVP)) {
                e.setCanceled(true);
                Protection.deny(ap, Flag.PVP);
            }
        }
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent e) {
        LivingEntity ent = e.getEntity();
        // Only player falls are considered.
        if (ent.m_9236_().f_46443_ || !(ent instanceof Player)) return;
        ProtectionCore c = Protection.getAt(ent.m_9236_(), ent.m_20183_());
        if (c != null && !Protection.flagFor(ent, c, Flag.FALL_DAMAGE)) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onExplosion(ExplosionEvent.Detonate e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        ProtectionData data = ProtectionData.get(level);
        // Core blocks are removed from every explosion's block list, even outside zones or where
        // EXPLOSIONS is on. Other blocks are spared only inside cores whose EXPLOSIONS flag is
        // off.
        e.getAffectedBlocks().removeIf(pos -> {
            if (level.m_8055_(pos).m_60734_() instanceof ProtectionCoreBlock) return true;
            ProtectionCore c = data.getAt(pos);
            return c != null && !c.flag(Flag.EXPLOSIONS);
        });
        e.getAffectedEntities().removeIf(ent -> {
            // Enemy entities always stay affected. Other entities are spared under the same
            // per-core flag, which is read directly from the core with no per-player evaluation.
            if (ent instanceof Enemy) return false;
            ProtectionCore c = data.getAt(ent.m_20183_());
            return c != null && !c.flag(Flag.EXPLOSIONS);
        });
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent e) {
        Level level = e.getLevel();
        // Entities loaded from disk are skipped, so only fresh spawns are blocked and hostile mobs
        // saved inside a zone remain.
        if (level.f_46443_ || e.loadedFromDisk()) return;
        Entity ent = e.getEntity();
        // Only entities that are both a Mob and an Enemy are subject to MOB_SPAWN.
        if (ent instanceof Mob && ent instanceof Enemy) {
            ProtectionCore c = Protection.getAt(level, ent.m_20183_());
            if (c != null && !c.flag(Flag.MOB_SPAWN)) e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onMobGrief(EntityMobGriefingEvent e) {
        Entity ent = e.getEntity();
        if (ent == null || ent.m_9236_().f_46443_) return;
        ProtectionCore c = Protection.getAt(ent.m_9236_(), ent.m_20183_());
        // The zone is taken from the griefing entity's own position, not the block it affects.
        if (c != null && !c.flag(Flag.MOB_GRIEF)) e.setResult(Event.Result.DENY);
    }

    @SubscribeEvent
    public void onPickup(EntityItemPickupEvent e) {
        Player p = e.getEntity();
        if (p.m_9236_().f_46443_) return;
        ProtectionCore c = Protection.getAt(p.m_9236_(), p.m_20183_());
        // Pickup is judged at the player's position, not the item's.
        if (c != null && !Protection.allowed(p, c, Flag.ITEM_PICKUP)) e.setCanceled(true);
    }

    @SubscribeEvent
    public void onToss(ItemTossEvent e) {
        Player p = e.getPlayer();
        if (p.m_9236_().f_46443_) return;
        ProtectionCore c = Protection.getAt(p.m_9236_(), p.m_20183_());
        if (c != null && !Protection.allowed(p, c, Flag.ITEM_DROP)) {
            // undo: cancel the spawn and return the stack to the player's inventory
            ItemStack copy = e.getEntity().m_32055_().m_41777_();
            if (p.m_150109_().m_36054_(copy) && copy.m_41619_()) e.setCanceled(true);
            else e.getEntity().m_32045_(copy); // inventory full -> the remainder stays as an item
            // The denial is shown whether the stack went back fully or partly.
            Protection.deny(p, Flag.ITEM_DROP);
        }
    }

    @SubscribeEvent
    public void onBucket(FillBucketEvent e) {
        Player p = e.getEntity();
        Level level = e.getLevel();
        if (level.f_46443_) return;
        if (!(e.getTarget() instanceof BlockHitResult bhr)) return;
        BlockPos a = bhr.m_82425_();
        // Both the hit block and its neighbour on the hit face are checked, and a denial at either
        // one cancels the bucket use.
        BlockPos b = a.m_121945_(bhr.m_82434_());
        for (BlockPos pos : new BlockPos[] {a, b}) {
            ProtectionCore c = Protection.getAt(level, pos);
            if (c != null && !Protection.allowed(p, c, Flag.USE_BUCKETS)) {
                e.setCanceled(true);
                Protection.deny(p, Flag.USE_BUCKETS);
                return;
            }
        }
    }

    @SubscribeEvent
    public void onEnderPearl(EntityTeleportEvent.EnderPearl e) {
        ServerPlayer p = e.getPlayer();
        Level level = p.m_9236_();
        // Origin and destination are both checked, so throwing a pearl out of or into a zone needs
        // ENDERPEARL in each zone involved.
        BlockPos to = BlockPos.m_274561_(e.getTargetX(), e.getTargetY(), e.getTargetZ());
        for (BlockPos pos : new BlockPos[] {p.m_20183_(), to}) {
            ProtectionCore c = Protection.getAt(level, pos);
            if (c != null && !Protection.allowed(p, c, Flag.ENDERPEARL)) {
                e.setCanceled(true);
                Protection.deny(p, Flag.ENDERPEARL);
                return;
            }
        }
    }

    // ---- natural fire spread (only when no player ignited it) ----

    @SubscribeEvent
    public void onNeighborNotify(BlockEvent.NeighborNotifyEvent e) {
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        if (!(e.getState().m_60734_() instanceof BaseFireBlock)) return;
        // m_7949_ gives the same key form used when PLAYER_LIT was filled.
        BlockPos pos = e.getPos().m_7949_();
        ProtectionCore c = ProtectionData.get(level).getAt(pos);
        // fire inside a FIRE_SPREAD=off core is removed unless a player lit it recently
        if (c == null || c.flag(Flag.FIRE_SPREAD)) return;
        synchronized (PLAYER_LIT) {
            long now = level.m_46467_();
            // Entries older than 200 ticks are purged before the lookup. For example, fire lit at
            // game time 5000 still survives a notify at 5200 but not at 5201. The purge happens
            // only on this path.
            PLAYER_LIT.values().removeIf(t -> now - t > 200L); // drop entries older than 10s
            if (PLAYER_LIT.containsKey(pos)) return;
        }
        // Removal is deferred to the server executor instead of changing blocks during the
        // notification. The fire test is repeated at that point because the block may have changed
        // meanwhile.
        level.m_7654_().execute(() -> {
            if (level.m_8055_(pos).m_60734_() instanceof BaseFireBlock) level.m_7471_(pos, false);
        });
    }

    // ------------------------------------------------------------ player tick

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Runs once per tick, only at END and only for server players.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer p)) return;
        ServerLevel level = p.m_284548_();
        ProtectionCore c = ProtectionData.get(level).getAt(p.m_20183_());
        UUID id = p.m_20148_();

        // ---- ENTRY flag ----
        if (c != null && !Protection.allowed(p, c, Flag.ENTRY)) {
            // Ejection happens at most once per 10 ticks. For example, a player ejected at time
            // 1000 is not moved again before 1010. Even during the cooldown the early return still
            // skips hunger and messages.
            long now = level.m_46467_();
            Long until = ENTRY_COOLDOWN.get(id);
            if (until == null || now >= until) {
                Vec3 dest = ejectPoint(level, c, p);
                // Teleports within the same level and keeps the player's current rotation.
                p.m_8999_(level, dest.f_82479_, dest.f_82480_, dest.f_82481_, p.m_146908_(), p.m_146909_());
                // Velocity is zeroed so momentum does not carry the player back across the border.
                p.m_20256_(Vec3.f_82478_);
                p.f_19864_ = true;
                p.f_19789_ = 0;
                ENTRY_COOLDOWN.put(id, now + 10L);
                level.m_6263_(null, dest.f_82479_, dest.f_82480_, dest.f_82481_,
                        SoundEvents.f_12408_, SoundSource.PLAYERS, 0.5f, 0.7f);
                level.m_8767_(ParticleTypes.f_123762_, dest.f_82479_, dest.f_82480_ + 1, dest.f_82481_,
                        8, 0.3, 0.3, 0.3, 0.01);
                p.m_5661_(Component.m_237113_("No puedes entrar en la zona de " + c.displayName())
                        .m_130940_(ChatFormatting.RED), true);
            }
            return; // skip hunger handling + zone display while ejected
        }

        // Reached only when entry is allowed or the player is outside any zone.
        LAST_GOOD.put(id, new LastPos(level.m_46472_(), p.m_20182_()));

        // ---- HUNGER flag ----
        if (c != null && !Protection.flagFor(p, c, Flag.HUNGER)) {
            // m_150378_(0.0f) is applied to the food data on every tick while HUNGER is off for
            // this player.
            p.m_36324_().m_150378_(0.0f);
        }

        // ---- zone entry/exit message ----
        if (p.f_19797_ % 5 == 0) {
            // Zone changes are checked only every fifth tick.
            ProtectionCore prev = CURRENT_ZONE.get(id);
            if (c != prev) {
                // The map is updated even when presentation is off, so turning it back on does not
                // replay an old entry message.
                if (c != null) CURRENT_ZONE.put(id, c);
                else CURRENT_ZONE.remove(id);
                // Players in PRESENTATION_OFF still get zone tracking but no messages. Moving
                // straight from one zone to another shows only the new zone's message.
                if (!Protection.PRESENTATION_OFF.contains(id)) {
                    if (c != null) {
                        p.m_5661_(Component.m_237113_("Zona protegida de " + c.displayName())
                                .m_130940_(ChatFormatting.GOLD), true);
                    } else if (prev != null) {
                        p.m_5661_(Component.m_237113_("Sales de la zona de " + prev.displayName())
                                .m_130940_(ChatFormatting.GRAY), true);
                    }
                }
            }
        }
    }

    /**
     * Point just outside the protection radius along the player's dominant axis; uses the surface
     * height there if the player's current Y is blocked.
     */
    private static Vec3 ejectPoint(ServerLevel level, ProtectionCore c, ServerPlayer p) {
        // Offsets are measured from the centre of the core block.
        double dx = p.m_20185_() - (c.pos.m_123341_() + 0.5);
        double dz = p.m_20189_() - (c.pos.m_123343_() + 0.5);
        // The target lies 2.5 blocks beyond the radius.
        double edge = c.radius() + 2.5;
        double x = p.m_20185_();
        double z = p.m_20189_();
        // The dominant axis decides the exit side, and ties go to x. dx of 0 is replaced by 1,
        // because signum(0) would leave the player at the centre. The z branch only runs when |dz|
        // > |dx|, so dz is never 0 there. Example: core x=100, z=100, radius 8, player at (103.2,
        // 100.9): dx=2.7, dz=0.4, so x=100.5+10.5=111.0 and z stays 100.9.
        if (Math.abs(dx) >= Math.abs(dz)) {
            x = c.pos.m_123341_() + 0.5 + Math.signum(dx == 0 ? 1 : dx) * edge;
        } else {
            z = c.pos.m_123343_() + 0.5 + Math.signum(dz) * edge;
        }
        // The player's box is shifted horizontally to the target and tested with m_45756_. If the
        // test passes, the Y is kept; otherwise Y comes from the MOTION_BLOCKING heightmap of the
        // target column.
        if (level.m_45756_(p, p.m_20191_().m_82386_(x - p.m_20185_(), 0, z - p.m_20189_()))) {
            return new Vec3(x, p.m_20186_(), z); // current Y is free: keep it
        }
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
        return new Vec3(x, y, z);
    }

    /** Draws the borders of nearby zones for players who turned the visualizer on. */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = e.getServer();
        // Runs every 10 server ticks and only when some player has the visualizer on.
        if (server.m_129921_() % 10 != 0 || Protection.VISUALIZER.isEmpty()) return;
        for (UUID id : Protection.VISUALIZER) {
            // Players who are offline are skipped but stay in the set.
            ServerPlayer p = server.m_6846_().m_11259_(id);
            if (p == null) continue;
            ServerLevel level = p.m_284548_();
            for (ProtectionCore c : ProtectionData.get(level).all()) {
                // Only cores whose position lies within radius+48 of the player on both the x and
                // z axes are drawn.
                if (Math.abs(p.m_20185_() - c.pos.m_123341_()) > c.radius() + 48) continue;
                if (Math.abs(p.m_20189_() - c.pos.m_123343_()) > c.radius() + 48) continue;
                // Owned or member zones use one particle type, all others another.
                boolean mine = c.owner.equals(id) || c.isMember(id);
                drawBox(level, p, c, mine ? ParticleTypes.f_123748_ : ParticleTypes.f_123792_);
            }
        }
    }

    /** Zone border: two horizontal rings around the player's height plus the 4 vertical corner edges. */
    private static void drawBox(ServerLevel level, ServerPlayer p, ProtectionCore c, ParticleOptions particle) {
        // Bounds span pos-r to pos+r+1 so the box encloses the full blocks. For example, r=8 at
        // x=100 gives 92 to 109 and side 17.
        int r = c.radius();
        double x0 = c.pos.m_123341_() - r;
        double x1 = c.pos.m_123341_() + r + 1;
        double z0 = c.pos.m_123343_() - r;
        double z1 = c.pos.m_123343_() + r + 1;
        double side = 2 * r + 1;
        double y1 = p.m_20186_() + 0.5;
        double y2 = p.m_20186_() + 2.5;
        // Edge points are spaced 2 apart. With side 17, t takes the values 0, 2 and so on up to
        // 16, and the far corners are covered by the vertical edges.
        for (double t = 0; t <= side; t += 2.0) {
            for (double y : new double[] {y1, y2}) {
                point(level, p, particle, x0 + t, y, z0);
                point(level, p, particle, x0 + t, y, z1);
                point(level, p, particle, x0, y, z0 + t);
                point(level, p, particle, x1, y, z0 + t);
            }
        }
        // Vertical edges run from 3 below to 8 above the player's Y in steps of 1.5, which gives 8
        // points per corner.
        for (double y = p.m_20186_() - 3; y <= p.m_20186_() + 8; y += 1.5) {
            point(level, p, particle, x0, y, z0);
            point(level, p, particle, x0, y, z1);
            point(level, p, particle, x1, y, z0);
            point(level, p, particle, x1, y, z1);
        }
    }

    private static void point(ServerLevel level, ServerPlayer p, ParticleOptions particle, double x, double y, double z) {
        // Each call sends one particle with zero spread and zero speed at the exact point, with p
        // as the first argument.
        level.m_8624_(p, particle, true, x, y, z, 1, 0, 0, 0, 0);
    }
}
