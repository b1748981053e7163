// Stand-in for Minecraft's NoteBlock (the mod only tests instanceof).
package net.minecraft.world.level.block;

public class NoteBlock extends Block { public NoteBlock(Properties p) { super(p); } }
