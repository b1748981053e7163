// Stand-in for Minecraft's ButtonBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class ButtonBlock extends Block { public ButtonBlock(Properties p) { super(p); } }
