/*
 * Flag grid for members: environmental flags show the core's global value, are locked and get a "
 * (global)" suffix, and every other flag shows and toggles the member-specific value through
 * TOGGLE_MEMBER_FLAG.
 */
package com.welvevo.client;

import com.welvevo.core.Flag;
import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ActionPacket;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Member flag settings; environmental flags are shown locked and marked as global. */
public class MemberSettingsScreen extends FlagGridScreen {

    public MemberSettingsScreen(Screen parent, ProtectionMenu menu) {
        super(Component.m_237113_("CONFIGURACIÓN DE MIEMBROS"),
                Component.m_237113_("Solo afecta a los miembros. Las opciones (global) van en Aj. globales."),
                parent, menu);
    }

    @Override
    protected boolean isOn(ProtectionCore core, Flag f) {
        // Environmental flags read core.flag, so the grid mirrors the global setting rather than a
        // member value.
        return f.environmental() ? core.flag(f) : core.memberFlag(f);
    }

    @Override
    protected boolean isLocked(Flag f) {
        // Same test as isOn, so any flag displayed from the global value also cannot be toggled
        // here.
        return f.environmental();
    }

    @Override
    protected String suffix(Flag f) {
        return f.environmental() ? " (global)" : "";
    }

    @Override
    protected int toggleAction() {
        return ActionPacket.TOGGLE_MEMBER_FLAG;
    }
}
