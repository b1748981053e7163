// Stand-in for Minecraft's BlockState: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; } // getBlock

    public boolean m_60713_(Block other) { return block == other; } // is

    public MenuProvider m_60750_(Level level, BlockPos pos) { return block.m_7246_(this, level, pos); } // getMenuProvider

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        if (!values.containsKey(property) || !property.values.contains(value))
            throw new IllegalArgumentException("Cannot set property " + property.name + " to " + value + " on " + block);
        // Each change makes a new state object, while Minecraft reuses one shared state per
        // combination.
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    /** This state with a property given by name and value as text (how the host's world file stores states). */
    public BlockState with(String name, String value) {
        for (Property<?> p : values.keySet())
            for (Object v : p.values)
                if (p.name.equals(name) && v.toString().equalsIgnoreCase(value)) {
                    Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
                    copy.put(p, v);
                    return new BlockState(block, copy);
                }
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    /**
     * Gives only the bracketed properties, or an empty string when there are none, while
     * Minecraft's puts the block first.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        values.forEach((p, v) -> sb.append(sb.length() == 0 ? "[" : ",").append(p.name).append('=').append(v));
        return sb.length() == 0 ? "" : sb.append(']').toString();
    }
}
