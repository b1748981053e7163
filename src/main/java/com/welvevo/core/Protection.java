package com.welvevo.core;

import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Protection {
    public static final int OP_LEVEL = 2;
    private Protection() {}

    // Admins que se han quitado el modo admin (por defecto ON).
    public static final Set<UUID> ADMIN_OFF = ConcurrentHashMap.newKeySet();
    /** Jugadores con el visualizador de areas activado. */
    public static final Set<UUID> VISUALIZER = ConcurrentHashMap.newKeySet();
    /** Jugadores con los mensajes de entrada/salida de zona DESactivados. */
    public static final Set<UUID> PRESENTATION_OFF = ConcurrentHashMap.newKeySet();

    /** ¿Este jugador está actuando como admin? */
    public static boolean isAdmin(Player p) {
        // Returns false for null. It needs permission level OP_LEVEL and the player must not have
        // switched admin mode off.
        return p != null && p.m_20310_(OP_LEVEL) && !ADMIN_OFF.contains(p.m_20148_());
    }

    public static ProtectionCore getAt(Level level, BlockPos pos) {
        if (level instanceof ServerLevel sl) return ProtectionData.get(sl).getAt(pos);
        return null;
    }

    // ===== Reglas =====

    /** Dueño (no co-dueño) o admin activo. */
    public static boolean isOwnerOrAdmin(Player p, ProtectionCore c) {
        return isAdmin(p) || c.owner.equals(p.m_20148_());
    }

    /** Puede gestionar la zona: admin, dueño o co-dueño (los dorados solo el admin). */
    public static boolean canManage(Player p, ProtectionCore c) {
        if (isAdmin(p)) return true;
        if (c.gold) return false; // los nucleos dorados solo los toca el admin
        return c.owner.equals(p.m_20148_()) || c.isCoOwner(p.m_20148_());
    }

    /** ¿Dueño real (no co-dueño) de un nucleo normal, o admin? */
    public static boolean isRealOwner(Player p, ProtectionCore c) {
        return isAdmin(p) || (!c.gold && c.owner.equals(p.m_20148_()));
    }

    /** ¿Puede hacer la acción según las flags? Admin, dueño y co-dueño siempre pueden. */
    public static boolean allowed(Player p, ProtectionCore c, Flag f) {
        // For BUILD, INTERACT and CHESTS, non-members are refused whatever the global bar says.
        // For other flags, members read memberFlags and everyone else the global flags.
        if (isAdmin(p)) return true;
        if (c.owner.equals(p.m_20148_()) || c.isCoOwner(p.m_20148_())) return true;
        boolean member = c.isMember(p.m_20148_());
        return switch (f) {
            case BUILD, INTERACT, CHESTS -> member && c.memberFlag(f);
            default -> member ? c.memberFlag(f) : c.flag(f);
        };
    }

    /** Flag que aplica a una entidad: la de miembros si es un miembro, si no la global. */
    public static boolean flagFor(Entity who, ProtectionCore c, Flag f) {
        // Unlike allowed, admins, owners and co-owners get no exemption here. They, non-members
        // and non-player entities all get the global value; only plain members use memberFlags.
        if (who instanceof Player p && !isAdmin(p) && !c.owner.equals(p.m_20148_())
                && !c.isCoOwner(p.m_20148_()) && c.isMember(p.m_20148_()))
            return c.memberFlag(f);
        // entorno y resto de jugadores: barra global
        return c.flag(f);
    }

    /** Permite la acción si no hay zona en esa posición o si las flags lo permiten. */
    public static boolean check(Player p, Level level, BlockPos pos, Flag f) {
        ProtectionCore c = getAt(level, pos);
        // A position outside every zone is always allowed.
        return c == null || allowed(p, c, f);
    }

    public static void deny(Player p, Flag f) {
        p.m_5661_(Component.m_237113_("Zona protegida: " + f.label + " desactivado")
                .m_130940_(ChatFormatting.RED), true);
    }

    /**
     * Gold cores never count toward the limit.
     */
    public static int countOwned(MinecraftServer server, UUID owner) {
        int n = 0;
        for (ServerLevel l : server.m_129785_())
            for (ProtectionCore c : ProtectionData.get(l).ownedBy(owner))
                if (!c.gold) n++;
        return n;
    }

    // ===== Invitaciones pendientes =====

    public record Pending(ServerLevel level, ProtectionCore core) {}

    /** Invitaciones pendientes de un jugador, en todos los mundos. */
    public static List<Pending> pendingInvites(MinecraftServer server, UUID player) {
        // Order is server level order, then ProtectionData.all() order. answer relies on it when
        // no owner is given.
        List<Pending> out = new ArrayList<>();
        for (ServerLevel l : server.m_129785_())
            for (ProtectionCore c : ProtectionData.get(l).all())
                if (c.invited.containsKey(player)) out.add(new Pending(l, c));
        return out;
    }

    /** Manda el estado al cliente si tiene abierta esa zona. */
    public static void syncIfOpen(MinecraftServer server, ProtectionCore core) {
        // Menus are matched by core position only.
        for (ServerPlayer sp : server.m_6846_().m_11314_())
            if (sp.f_36096_ instanceof ProtectionMenu m && m.pos.equals(core.pos))
                ModNetwork.sync(sp, core);
    }
}
