// Stand-in for Minecraft's StateDefinition: the properties of a block and its first (any) state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) { this.any = any; }

    public S m_61090_() { return any; } // any

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Object> values = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... properties) { // add
            for (Property<?> p : properties) values.put(p, p.values.get(0));
            return this;
        }

        @SuppressWarnings("unchecked")
        public StateDefinition<O, S> create() {
            // Makes only one state, with each property at its first value; Minecraft builds a
            // state for every combination of values.
            return new StateDefinition<>((S) new BlockState((Block) owner, values));
        }
    }
}
