// Stand-in for Minecraft's FlintAndSteelItem (the mod only tests instanceof).
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item { public FlintAndSteelItem(Properties p) { super(p); } }
