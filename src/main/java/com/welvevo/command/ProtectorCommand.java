/*
 * Registers the /protector chat command and carries out each subcommand against the shared state
 * in Protection and the per-level ProtectionData. Every handler takes the player from the command
 * source and reads or changes core records or one of the per-player toggle sets. It then tells the
 * player the outcome in colored chat and returns a count used as the command result. A change to a
 * core is followed by a ProtectionData.get call for its level and by Protection.syncIfOpen, so
 * players who have that core's menu open see the change.
 */
package com.welvevo.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.welvevo.Config;
import com.welvevo.core.Protection;
import com.welvevo.core.ProtectionCore;
import com.welvevo.core.ProtectionData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class ProtectorCommand {
    private ProtectorCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // The bare command and help both print the help text. Accept and deny work with or without
        // an owner name, and the suggestions for that name list the players who invited the
        // sender. Admin and name are offered only to sources at Protection.OP_LEVEL (2). Name
        // takes the greedy rest of the input, so a zone name may contain spaces.
        d.register(Commands.m_82127_("protector")
            .executes(c -> help(c.getSource().m_81375_()))
            .then(Commands.m_82127_("help")
                .executes(c -> help(c.getSource().m_81375_())))
            .then(Commands.m_82127_("accept")
                .executes(c -> answer(c.getSource().m_81375_(), null, true))
                .then(Commands.m_82129_("owner", StringArgumentType.word())
                    .suggests((c, b) -> SharedSuggestionProvider.m_82970_(inviters(c.getSource()), b))
                    .executes(c -> answer(c.getSource().m_81375_(),
                        StringArgumentType.getString(c, "owner"), true))))
            .then(Commands.m_82127_("deny")
                .executes(c -> answer(c.getSource().m_81375_(), null, false))
                .then(Commands.m_82129_("owner", StringArgumentType.word())
                    .suggests((c, b) -> SharedSuggestionProvider.m_82970_(inviters(c.getSource()), b))
                    .executes(c -> answer(c.getSource().m_81375_(),
                        StringArgumentType.getString(c, "owner"), false))))
            .then(Commands.m_82127_("admin")
                .requires(s -> s.m_6761_(Protection.OP_LEVEL))
                .executes(c -> admin(c.getSource().m_81375_())))
            .then(Commands.m_82127_("limit")
                .executes(c -> limit(c.getSource().m_81375_())))
            .then(Commands.m_82127_("list")
                .executes(c -> list(c.getSource().m_81375_())))
            .then(Commands.m_82127_("presentation")
                .executes(c -> presentation(c.getSource().m_81375_())))
            .then(Commands.m_82127_("visualizer")
                .executes(c -> visualizer(c.getSource().m_81375_())))
            .then(Commands.m_82127_("name")
                .requires(s -> s.m_6761_(Protection.OP_LEVEL))
                .then(Commands.m_82129_("nombre", StringArgumentType.greedyString())
                    .executes(c -> renameZone(c.getSource().m_81375_(),
                        StringArgumentType.getString(c, "nombre"))))));
    }

    /**
     * Only a player source gets suggestions. The list holds one owner name per pending invite, so
     * an owner who invited from two cores appears twice.
     */
    private static List<String> inviters(CommandSourceStack src) {
        List<String> out = new ArrayList<>();
        if (src.m_81373_() instanceof ServerPlayer p)
            for (Protection.Pending pd : Protection.pendingInvites(p.f_8924_, p.m_20148_()))
                out.add(pd.core().ownerName);
        return out;
    }

    private static void msg(ServerPlayer p, String text, ChatFormatting color) {
        p.m_213846_(Component.m_237113_(text).m_130940_(color));
    }

    private static int help(ServerPlayer p) {
        msg(p, "=== DDSprotector ===", ChatFormatting.AQUA);
        msg(p, "/protector accept [dueño]  - Acepta una invitacion", ChatFormatting.YELLOW);
        msg(p, "/protector deny [dueño]    - Rechaza una invitacion", ChatFormatting.YELLOW);
        msg(p, "/protector list            - Lista tus nucleos", ChatFormatting.YELLOW);
        msg(p, "/protector limit           - Tu limite de nucleos", ChatFormatting.YELLOW);
        msg(p, "/protector visualizer      - Muestra/oculta el area con particulas", ChatFormatting.YELLOW);
        msg(p, "/protector presentation    - Activa/desactiva los mensajes de entrada y salida", ChatFormatting.YELLOW);
        msg(p, "/protector admin           - (OP) Activa/desactiva tu modo admin (por defecto ON)", ChatFormatting.YELLOW);
        msg(p, "/protector name <nombre>  - (OP) Cambia el nombre de la zona del nucleo dorado donde estas parado",
            ChatFormatting.YELLOW);
        return 1;
    }

    private static int renameZone(ServerPlayer p, String name) {
        ProtectionCore core = Protection.getAt(p.m_9236_(), p.m_20183_());
        if (core == null) {
            msg(p, "No estas dentro de ninguna zona de proteccion", ChatFormatting.RED);
            return 0;
        }
        // Regular cores cannot be renamed by anyone, not even by an operator in admin mode.
        if (!core.gold) {
            msg(p, "Solo se puede renombrar la zona de un nucleo dorado (admin)", ChatFormatting.RED);
            return 0;
        }
        String clean = name.trim();
        // Trimming first means a blank or all-space name stores null, so displayName falls back to
        // ownerName.
        core.zoneName = clean.isEmpty() ? null : clean;
        ProtectionData.get(p.m_284548_()).m_77762_();
        Protection.syncIfOpen(p.f_8924_, core);
        msg(p, clean.isEmpty() ? "Nombre de zona restablecido"
            : "Nombre de zona cambiado a: " + clean, ChatFormatting.GREEN);
        return 1;
    }

    /** Acepta/rechaza invitaciones. ownerName == null afecta solo a la primera pendiente.
     *  Devuelve la cantidad de invitaciones procesadas. */
    public static int answer(ServerPlayer p, String ownerName, boolean accept) {
        MinecraftServer server = p.f_8924_;
        List<Protection.Pending> matching = new ArrayList<>();
        for (Protection.Pending pd : Protection.pendingInvites(server, p.m_20148_())) {
            // Owner names match case-insensitively. When a name is given, every core of that owner
            // that invited the player matches: invites from two of Ana's cores are both handled by
            // accept ana, and 2 is returned.
            if (ownerName != null && !pd.core().ownerName.equalsIgnoreCase(ownerName)) continue;
            matching.add(pd);
        }
        if (matching.isEmpty()) {
            msg(p, "No tienes invitaciones pendientes", ChatFormatting.RED);
            return 0;
        }
        // Without a name, only the first pending invite is handled, in the order pendingInvites
        // returns them (level by level).
        if (ownerName == null) matching = List.of(matching.get(0));

        int done = 0;
        for (Protection.Pending pd : matching) {
            ProtectionCore core = pd.core();
            // The invite is removed whether it is accepted or denied, so after a deny, accept
            // finds nothing for that core.
            core.invited.remove(p.m_20148_());
            if (accept) {
                core.members.put(p.m_20148_(), p.m_36316_().getName());
                msg(p, "Ahora eres miembro de la zona de " + core.ownerName, ChatFormatting.GREEN);
                // The owner is told only while online, because the lookup yields null otherwise.
                ServerPlayer owner = server.m_6846_().m_11259_(core.owner);
                if (owner != null)
                    msg(owner, p.m_36316_().getName() + " ha aceptado tu invitacion", ChatFormatting.GREEN);
                p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12275_,
                    SoundSource.PLAYERS, 0.6f, 1.5f);
            } else {
                msg(p, "Invitacion de " + core.ownerName + " rechazada", ChatFormatting.YELLOW);
            }
            // Uses the invite's own level, which may differ from the level the player is standing
            // in.
            ProtectionData.get(pd.level()).m_77762_();
            Protection.syncIfOpen(server, core);
            done++;
        }
        return done;
    }

    private static int admin(ServerPlayer p) {
        // Set.add returns true when the id was absent, so the player is now OFF. False means the
        // id was already there, and removing it turns admin mode back ON. Operators start ON
        // because the set starts empty.
        boolean off = Protection.ADMIN_OFF.add(p.m_20148_());
        if (!off) Protection.ADMIN_OFF.remove(p.m_20148_());
        msg(p, "Modo admin de proteccion: " + (off
                ? "OFF (te comportas como jugador normal)"
                : "ON (los OP ignoran las protecciones)"),
            off ? ChatFormatting.RED : ChatFormatting.GREEN);
        return 1;
    }

    private static int limit(ServerPlayer p) {
        // Gold cores are not counted, and the count itself is the command result.
        int used = Protection.countOwned(p.f_8924_, p.m_20148_());
        msg(p, "Nucleos: " + used + " / " + Config.MAX_CORES.get(), ChatFormatting.YELLOW);
        return used;
    }

    private static int list(ServerPlayer p) {
        int n = 0;
        // Numbering continues across all levels. The area shown is size(), which is twice the
        // radius plus one on each side.
        for (ServerLevel lvl : p.f_8924_.m_129785_())
            for (ProtectionCore c : ProtectionData.get(lvl).ownedBy(p.m_20148_())) {
                n++;
                msg(p, "#" + n + "  " + c.pos.m_123341_() + " " + c.pos.m_123342_() + " " + c.pos.m_123343_()
                        + "  (" + lvl.m_46472_().m_135782_() + ")"
                        + "  Nivel " + c.level + "  Area " + c.size() + "x" + c.size()
                        + "  Miembros: " + c.members.size(), ChatFormatting.GREEN);
            }
        if (n == 0) msg(p, "No tienes nucleos de proteccion", ChatFormatting.YELLOW);
        return n;
    }

    private static int presentation(ServerPlayer p) {
        // Same add/remove toggle as admin: being in PRESENTATION_OFF means the entry and exit
        // messages are off.
        boolean off = Protection.PRESENTATION_OFF.add(p.m_20148_());
        if (!off) Protection.PRESENTATION_OFF.remove(p.m_20148_());
        msg(p, "Mensajes de entrada/salida de zona: " + (off ? "OFF" : "ON"),
            off ? ChatFormatting.RED : ChatFormatting.GREEN);
        return 1;
    }

    private static int visualizer(ServerPlayer p) {
        // Here being in the set means ON, the reverse of the other two toggle sets.
        boolean on = Protection.VISUALIZER.add(p.m_20148_());
        if (!on) Protection.VISUALIZER.remove(p.m_20148_());
        msg(p, "Visualizador de areas: " + (on ? "ON" : "OFF"),
            on ? ChatFormatting.GREEN : ChatFormatting.RED);
        return 1;
    }
}
