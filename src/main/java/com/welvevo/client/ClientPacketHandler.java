package com.welvevo.client;

import com.welvevo.core.ProtectionCore;
import com.welvevo.menu.ProtectionMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;

/** Code paths invoked from server packets; only ever runs client-side. */
public final class ClientPacketHandler
{
	private ClientPacketHandler() {}

	public static void openInvite(String ownerName)
	{
		Minecraft.m_91087_().m_91152_(new InviteScreen(ownerName));
	}

	/** Replace the open screen's menu state with freshly-synced core data. */
	public static void handleSync(CompoundTag tag)
	{
		Minecraft mc = Minecraft.m_91087_();
		// The sync is dropped unless the player's open menu is a ProtectionMenu.
		if (mc.f_91074_ == null || !(mc.f_91074_.f_36096_ instanceof ProtectionMenu menu)) return;
		if (tag.m_128456_()) return;
		ProtectionCore updated = ProtectionCore.load(tag);
		// A sync for another position is ignored, so it never overwrites the open block's data.
		if (updated.pos.equals(menu.pos)) menu.core = updated;
	}
}
