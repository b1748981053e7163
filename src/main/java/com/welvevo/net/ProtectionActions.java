/*
 * Carries out the menu button actions a client sends for one protection core. handle first checks
 * that the player's open ProtectionMenu is at the same position, then looks the core up in the
 * level's ProtectionData and confirms the player may manage it. It then dispatches on the action
 * code, with upgrade and invite as helpers for the heavier cases. Every case that finishes without
 * returning reaches the shared tail, which calls data.m_77762_() and resends the core through
 * ModNetwork.sync. notifyInvite is public and builds the clickable chat offer plus the client
 * notice.
 */
package com.welvevo.net;

import com.mojang.authlib.GameProfile;
import com.welvevo.LevelsConfig;
import com.welvevo.block.ProtectionCoreBlock;
import com.welvevo.core.Flag;
import com.welvevo.core.Protection;
import com.welvevo.core.ProtectionCore;
import com.welvevo.core.ProtectionData;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.registry.ModItems;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Logica de los botones del menu. Cada accion requiere que el jugador pueda
 * gestionar la zona del nucleo.
 */
public final class ProtectionActions {

    /**
     * Pass-through to LevelsConfig.cost, keyed by the core's current level, so upgrade reads the
     * price of moving to the next level.
     */
    public static LevelsConfig.Cost cost(int currentLevel) { return LevelsConfig.cost(currentLevel); }

    private ProtectionActions() {}

    /**
     * Short feedback sound at the player's own position (volume 0.4, pitch 1.0), played after most
     * toggles.
     */
    private static void click(ServerPlayer p) {
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12490_.m_203334_(), SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    /**
     * The meaning of arg depends on the action: a Flag ordinal as text, a player name, or a size
     * number.
     */
    public static void handle(ServerPlayer player, BlockPos pos, int action, String arg) {
        // candado: solo actua si tiene abierto un menu de ESTA zona
        if (!(player.f_36096_ instanceof ProtectionMenu pm) || !pm.pos.equals(pos)) return;
        ServerLevel level = player.m_284548_();
        ProtectionData data = ProtectionData.get(level);
        ProtectionCore core = data.getExact(pos);
        // A null core means no core sits exactly at pos. canManage gates every action, and the
        // co-owner cases add a stricter real-owner check further down.
        if (core == null || !Protection.canManage(player, core)) return;

        switch (action) {
            // Each member toggle reads the current value through memberFlag and writes its
            // negation, so an unset flag flips from whatever memberFlag reports by default.
            case ActionPacket.TOGGLE_MEMBER_BUILD -> { core.memberFlags.put(Flag.BUILD, !core.memberFlag(Flag.BUILD)); click(player); }
            case ActionPacket.TOGGLE_MEMBER_INTERACT -> { core.memberFlags.put(Flag.INTERACT, !core.memberFlag(Flag.INTERACT)); click(player); }
            case ActionPacket.TOGGLE_MEMBER_CHESTS -> { core.memberFlags.put(Flag.CHESTS, !core.memberFlag(Flag.CHESTS)); click(player); }
            case ActionPacket.UPGRADE -> {
                // Gold cores never level up here; SET_SIZE is the only size control open to them.
                if (core.gold) return;
                upgrade(player, core);
            }
            // arg is a Flag ordinal as text. A non-number or out-of-range index throws, and the
            // catch returns before the save and sync. Build, chests and interact are refused here
            // and left to the member toggles above.
            case ActionPacket.TOGGLE_FLAG -> { try { Flag f = Flag.values()[Integer.parseInt(arg)];
                if (f == Flag.BUILD || f == Flag.CHESTS || f == Flag.INTERACT) return;
                core.flags.put(f, !core.flag(f)); click(player); } catch (RuntimeException e) { return; } }
            // The name is trimmed first. If invite returns early (empty name, unknown player,
            // owner, existing member), control still falls through to the save and sync tail.
            case ActionPacket.INVITE -> invite(player, level, core, arg.trim());
            case ActionPacket.REMOVE_MEMBER -> {
                // Names compare case-insensitively. If several members match ignoring case, the
                // last one iterated becomes target.
                UUID target = null;
                for (Map.Entry<UUID, String> me : core.members.entrySet())
                    if (me.getValue().equalsIgnoreCase(arg)) target = me.getKey();
                // proteccion a duenos: un dueno no expulsa a otro dueno, solo el propietario
                if (target != null && core.isCoOwner(target) && !Protection.isRealOwner(player, core)) {
                    player.m_5661_(Component.m_237113_("Solo el propietario puede expulsar a un due\u00f1o")
                        .m_130940_(ChatFormatting.RED), true);
                    return;
                }
                // removeIf drops every member whose name matches. coOwners is then trimmed to the
                // remaining member UUIDs, so no co-owner outlives their membership. Pending
                // invites with that name are dropped too, and removed reports whether either map
                // shrank. For example, arg "steve" removes both a member "Steve" and an invite
                // "STEVE".
                boolean removed = core.members.values().removeIf(n -> n.equalsIgnoreCase(arg));
                core.coOwners.retainAll(core.members.keySet());
                removed |= core.invited.values().removeIf(n -> n.equalsIgnoreCase(arg));
                if (removed) {
                    player.m_5661_(Component.m_237113_("Jugador eliminado: " + arg)
                        .m_130940_(ChatFormatting.YELLOW), true);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 0.4f, 0.8f);
                }
            }
            case ActionPacket.VISUALIZE -> {
                // add returns false when the UUID is already present, and the remove then undoes
                // it, so each press flips the state. The set is keyed by player UUID, not by core.
                boolean on = Protection.VISUALIZER.add(player.m_20148_());
                if (!on) Protection.VISUALIZER.remove(player.m_20148_());
                player.m_5661_(Component.m_237113_("Visualizador de area: " + (on ? "ON" : "OFF"))
                    .m_130940_(on ? ChatFormatting.GREEN : ChatFormatting.RED), true);
                click(player);
            }
            case ActionPacket.SET_SIZE -> {
                if (!core.gold) return;
                // The typed size is clamped to 1..MAX_ADMIN_SIZE. For example, "0" and "-5" both
                // become 1, and anything above the cap becomes the cap. Unparsable text leaves
                // customSize unchanged and returns before the save and sync.
                try { core.customSize = Math.max(1, Math.min(ProtectionCore.MAX_ADMIN_SIZE, Integer.parseInt(arg.trim()))); }
                catch (NumberFormatException e) { return; }
                player.m_5661_(Component.m_237113_("Area aplicada: " + core.size() + "x" + core.size())
                    .m_130940_(ChatFormatting.GREEN), true);
                click(player);
            }
            case ActionPacket.TOGGLE_CO_OWNER -> {
                // otorgar estrella (co-dueno) a un miembro — solo el propietario real.
                if (!Protection.isRealOwner(player, core)) {
                    player.m_5661_(Component.m_237113_("Solo el propietario puede dar o quitar la estrella")
                        .m_130940_(ChatFormatting.RED), true);
                    return;
                }
                // Only members can receive the star. A name found only among the invites leaves
                // target null, and the action returns silently.
                UUID target = null;
                for (Map.Entry<UUID, String> me : core.members.entrySet())
                    if (me.getValue().equalsIgnoreCase(arg)) target = me.getKey();
                if (target == null) return;
                boolean on = core.coOwners.add(target);
                if (!on) core.coOwners.remove(target); // toggle
                player.m_5661_(Component.m_237113_(arg
                    + (on ? " ahora es due\u00f1o \u2605" : " ya no es due\u00f1o"))
                    .m_130940_(on ? ChatFormatting.GOLD : ChatFormatting.YELLOW), true);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                    on ? SoundEvents.f_12275_ : SoundEvents.f_12018_, SoundSource.PLAYERS, 0.5f, on ? 1.4f : 0.9f);
                // avisa al afectado de su nuevo rol
                ServerPlayer tp = player.f_8924_.m_6846_().m_11255_(arg);
                // The online player is looked up by arg as typed, not by the stored member name.
                // An offline target gets no notice, but the change still holds.
                if (tp != null)
                    tp.m_5661_(Component.m_237113_(on
                        ? "Ahora eres due\u00f1o de la zona de " + core.ownerName + " \u2605"
                        : "Ya no eres due\u00f1o de la zona de " + core.ownerName)
                        .m_130940_(ChatFormatting.GOLD), false);
            }
            case ActionPacket.TOGGLE_MEMBER_FLAG -> {
                // toggle individual de un flag de miembro (no aplica a entorno)
                try { Flag f = Flag.values()[Integer.parseInt(arg)];
                // Environmental flags are refused. Unlike TOGGLE_FLAG, this case accepts build,
                // chests and interact. nowOn is read back after the put, so the message shows the
                // stored value.
                if (f.environmental()) return;
                core.memberFlags.put(f, !core.memberFlag(f)); boolean nowOn = core.memberFlag(f);
                player.m_5661_(Component.m_237113_("Miembros - " + f.label + ": " + (nowOn ? "ON" : "OFF"))
                    .m_130940_(nowOn ? ChatFormatting.GREEN : ChatFormatting.RED), true);
                click(player);
                } catch (RuntimeException e) { return; } }
            // Unknown action codes return without saving or syncing.
            default -> { return; }
        }
        // Reached only by cases that did not return. It marks the data changed, then sends the
        // updated core to this player.
        data.m_77762_();
        ModNetwork.sync(player, core);
    }

    /** Consume las mejoras requeridas y los items del costo del nivel, y sube el nivel. */
    private static void upgrade(ServerPlayer player, ProtectionCore core) {
        // The cap is checked before any cost is looked up, so a maxed core never touches the
        // inventory.
        if (core.level >= ProtectionCore.MAX_LEVEL) {
            player.m_5661_(Component.m_237113_("Ya esta al maximo nivel")
                .m_130940_(ChatFormatting.YELLOW), true);
            return;
        }
        LevelsConfig.Cost cost = cost(core.level);
        int needUp = LevelsConfig.upgradeItems();
        // Both counts are taken before anything is removed, so a player short on either item loses
        // nothing.
        int upgrades = player.m_150109_().m_36022_(it -> it.m_150930_(ModItems.PROTECTION_UPGRADE.get()), 0, player.f_36095_.m_39730_());
        int mat = player.m_150109_().m_36022_(it -> it.m_150930_(cost.item()), 0, player.f_36095_.m_39730_());
        // Worked case: with needUp 1 and a cost of 8 of some item, holding 1 upgrade and 5 of the
        // item fails. The message then reads "Te faltan requisitos: 1x Mejora y 8x " followed by
        // the cost name.
        if (upgrades < needUp || mat < cost.count()) {
            Component msg = Component.m_237113_("Te faltan requisitos: ");
            if (needUp > 0) msg = msg.m_6881_().m_130946_(needUp + "x Mejora y ");
            player.m_5661_(msg.m_6881_().m_130946_(cost.count() + "x ").m_7220_(cost.name())
                .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Upgrade items are taken only when the config asks for any; the material cost is always
        // taken.
        if (needUp > 0) player.m_150109_().m_36022_(it -> it.m_150930_(ModItems.PROTECTION_UPGRADE.get()), needUp, player.f_36095_.m_39730_());
        player.m_150109_().m_36022_(it -> it.m_150930_(cost.item()), cost.count(), player.f_36095_.m_39730_());
        core.level++;
        ServerLevel sl = player.m_284548_();
        BlockState bs = sl.m_8055_(core.pos);
        // The block's LEVEL property is updated only if the block at core.pos is still a
        // ProtectionCoreBlock. The stored level rises either way.
        if (bs.m_60734_() instanceof ProtectionCoreBlock)
            sl.m_7731_(core.pos, bs.m_61124_(ProtectionCoreBlock.LEVEL, core.level), 3);
        player.f_36096_.m_38946_();
        player.m_9236_().m_5594_(null, core.pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 0.8f, 1.0f);
        player.m_9236_().m_5594_(null, core.pos, SoundEvents.f_11671_, SoundSource.BLOCKS, 0.5f, 1.2f);
        // Both particle bursts are centred half a block in and one block above the core, with 40
        // and 25 particles respectively.
        sl.m_8767_(ParticleTypes.f_123810_,
            core.pos.m_123341_() + 0.5, core.pos.m_123342_() + 1.0, core.pos.m_123343_() + 0.5, 40, 0.4, 0.8, 0.4, 0.05);
        sl.m_8767_(ParticleTypes.f_123767_,
            core.pos.m_123341_() + 0.5, core.pos.m_123342_() + 1.0, core.pos.m_123343_() + 0.5, 25, 0.5, 0.9, 0.5, 0.3);
        player.m_5661_(Component.m_237113_("Nucleo mejorado al nivel " + core.level + " (area " + core.size() + "x" + core.size() + ")")
            .m_130940_(ChatFormatting.GREEN), true);
    }

    /** Invita por nombre: online o offline (UUID via cache). La invitacion queda pendiente y notifica si esta online. */
    private static void invite(ServerPlayer owner, ServerLevel level, ProtectionCore core, String name) {
        if (name.isEmpty()) return;
        MinecraftServer server = owner.f_8924_;
        // The online player is tried first. Otherwise the server's profile cache resolves the
        // name, and a null cache is handled the same as an unknown player.
        ServerPlayer target = server.m_6846_().m_11255_(name);
        UUID id; String realName;
        if (target != null) {
            id = target.m_20148_(); realName = target.m_36316_().getName();
        } else {
            Optional<GameProfile> gp = server.m_129927_() == null
                ? Optional.empty() : server.m_129927_().m_10996_(name);
            if (gp.isEmpty()) {
                owner.m_5661_(Component.m_237113_(
                    "Jugador desconocido: " + name + " (nunca ha entrado al servidor)")
                    .m_130940_(ChatFormatting.RED), true);
                return;
            }
            id = gp.get().getId(); realName = gp.get().getName();
        }
        // The owner check compares UUIDs, so a different capitalisation of the owner's own name is
        // still caught.
        if (id.equals(core.owner)) {
            owner.m_5661_(Component.m_237113_("Ya eres el due\u00F1o")
                .m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (core.isMember(id)) {
            owner.m_5661_(Component.m_237113_(realName + " ya esta invitado")
                .m_130940_(ChatFormatting.YELLOW), true);
            return;
        }
        // The map is keyed by UUID, so inviting the same player again replaces the stored name
        // rather than adding a second entry.
        core.invited.put(id, realName);
        // Online targets are notified at once. For offline players the entry is only stored.
        if (target != null) { notifyInvite(target, core); owner.m_5661_(
            Component.m_237113_("Invitacion enviada a " + realName).m_130940_(ChatFormatting.GREEN), true); }
        else owner.m_5661_(Component.m_237113_("Invitacion guardada para " + realName
            + " (la vera al conectarse)").m_130940_(ChatFormatting.GREEN), true);
        level.m_5594_(null, core.pos, SoundEvents.f_12210_.m_203334_(), SoundSource.BLOCKS, 0.7f, 1.4f);
    }

    /** Aviso clicable ([Aceptar]/[Rechazar] por chat) de una invitacion, mas el aviso al cliente. */
    public static void notifyInvite(ServerPlayer target, ProtectionCore core) {
        // Each button runs /protector accept or deny with the owner's name as the argument. The
        // hover text shows the command without the name.
        Component accept = Component.m_237113_("[Aceptar]").m_130938_(s -> s.m_131140_(ChatFormatting.GREEN)
            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/protector accept " + core.ownerName))
            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("/protector accept"))));
        Component deny = Component.m_237113_("[Rechazar]").m_130938_(s -> s.m_131140_(ChatFormatting.RED)
            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/protector deny " + core.ownerName))
            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("/protector deny"))));
        // A plain-text hint is followed by the two buttons, joined by a single space.
        target.m_213846_(Component.m_237113_(core.ownerName + " te invita a su zona protegida (escribe /protector accept). ")
            .m_130940_(ChatFormatting.GOLD).m_7220_(accept).m_7220_(Component.m_237113_(" ")).m_7220_(deny));
        target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 0.8f, 1.2f);
        // aviso emergente en el cliente
        ModNetwork.sendInvite(target, core.ownerName);
    }
}
