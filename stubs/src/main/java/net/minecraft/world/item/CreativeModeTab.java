// Stand-in for Minecraft's CreativeModeTab: title, icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.title; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        // Runs the generator afresh on every call with empty parameters, while Minecraft fills the
        // list when tabs are built and returns that.
        builder.generator.m_257865_(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    public static class Builder {
        private Component title = Component.m_237113_("");
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257941_(Component title) { this.title = title; return this; } // title
        /**
         * The icon is ignored in this stub; Minecraft's builder keeps it for the tab.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; } // icon
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }

    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters parameters, Output output); } // accept

    public static class ItemDisplayParameters {}

    public interface Output { void m_246326_(ItemLike item); } // accept
}
