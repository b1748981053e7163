/*
 * Shows a centred popup naming the protection owner who sent an invite, with accept and reject
 * buttons. Either button sends an InviteResponsePacket to the server carrying the owner name and
 * the choice, then calls m_7379_. The body draws the framed box, header, owner name and question
 * in a fixed W×H area that is recomputed from the screen size on each pass.
 */
package com.welvevo.client;

import com.welvevo.net.InviteResponsePacket;
import com.welvevo.net.ModNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Popup shown to a player when a protection owner invites them. */
public class InviteScreen extends Screen {

    /**
     * Box size in pixels; the button and text offsets below assume these values, for example the
     * reject button at W - 105 ends 20px from the right edge.
     */
    private static final int W = 220;
    private static final int H = 92;

    /**
     * Sent back unchanged in the response packet.
     */
    private final String ownerName;

    public InviteScreen(String ownerName) {
        super(Component.m_237113_("Invitacion"));
        this.ownerName = ownerName;
    }

    @Override
    protected void m_7856_() {
        // Centres the W×H box in f_96543_ × f_96544_; the draw method repeats this calculation so
        // buttons and frame stay aligned.
        int x = (f_96543_ - W) / 2;
        int y = (f_96544_ - H) / 2;
        m_142416_(new FlatButton(x + 20, y + 62, 85, 20, () -> Component.m_237113_("✔ Aceptar"),
                GuiStyle.BTN_OK, () -> respond(true)));
        m_142416_(new FlatButton(x + W - 105, y + 62, 85, 20, () -> Component.m_237113_("✖ Rechazar"),
                GuiStyle.BTN_DENY, () -> respond(false)));
    }

    /**
     * Packet first, then m_7379_, so the answer is queued before the screen's own close handling
     * runs.
     */
    private void respond(boolean accept) {
        ModNetwork.CHANNEL.sendToServer(new InviteResponsePacket(ownerName, accept));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        m_280273_(g);
        int x = (f_96543_ - W) / 2;
        int y = (f_96544_ - H) / 2;
        GuiStyle.metalFrame(g, x, y, x + W, y + H);
        GuiStyle.headerShade(g, x + 4, y + 4, x + W - 4, y + 24);
        GuiStyle.title(g, f_96547_,
                Component.m_237113_("Invitación").m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                x + W / 2, y + 10, GuiStyle.CYAN_LINE);
        GuiStyle.divider(g, x + 4, x + W - 4, y + 24);
        g.m_280653_(f_96547_,
                Component.m_237113_(ownerName).m_130940_(ChatFormatting.GOLD),
                x + W / 2, y + 30, 0xFFFFFFFF);
        g.m_280653_(f_96547_, Component.m_237113_("te invita a su zona. ¿Aceptas?"),
                x + W / 2, y + 43, 0xFFDDDDDD);
        super.m_88315_(g, mouseX, mouseY, partial);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
