// Stand-in for Minecraft's LootContextParam: a typed key for loot parameters.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {}
