// Stand-in for Minecraft's LootParams: only its Builder, which carries the level and parameters into getDrops.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) { this.level = level; }

        public ServerLevel m_287258_() { return level; } // getLevel

        public <T> Builder m_287286_(LootContextParam<T> param, T value) { params.put(param, value); return this; } // withParameter

        @SuppressWarnings("unchecked")
        public <T> T m_287159_(LootContextParam<T> param) { return (T) params.get(param); } // getOptionalParameter
    }
}
