// Stand-in for Minecraft's Slot: one container index shown at x,y.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container container;
    public final int index, x, y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
