/*
 * Flag grid for the core's global flags, which apply to non-members and the environment. Each
 * toggle sends TOGGLE_FLAG with the flag's ordinal. Build, chest and interact flags are always
 * shown OFF and disabled.
 */
package com.welvevo.client;

import com.welvevo.core.Flag;
import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;
import com.welvevo.net.ActionPacket;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FlagsScreen extends FlagGridScreen
{
	public FlagsScreen(Screen parent, ProtectionMenu menu)
	{
		super(Component.m_237113_("CONFIGURACIÓN GLOBAL DE LA PROTECCIÓN"),
			Component.m_237113_("Afecta a los jugadores que no son miembros y al entorno."),
			parent, menu);
	}

	/** Build, interact and chest are member-only: this screen always shows them OFF and greyed out. */
	private static boolean memberOnly(Flag f)
	{
		return f == Flag.BUILD || f == Flag.CHESTS || f == Flag.INTERACT;
	}

	@Override
	protected boolean isOn(ProtectionCore core, Flag f)
	{
		// For a locked flag this returns false even if the core stores true, so BUILD is always
		// drawn red.
		return !memberOnly(f) && core.flag(f);
	}

	@Override
	protected boolean isLocked(Flag f) { return memberOnly(f); }

	@Override
	protected String suffix(Flag f) { return memberOnly(f) ? " (bloqueado)" : ""; }

	@Override
	protected int toggleAction() { return ActionPacket.TOGGLE_FLAG; }
}
