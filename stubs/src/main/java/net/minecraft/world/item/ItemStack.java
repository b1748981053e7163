// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0); // EMPTY

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; } // isEmpty
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int n) { count = n; } // setCount
    public void m_41774_(int n) { count -= n; } // shrink
    /**
     * Every item stacks to 64 here, while Minecraft asks the item, e.g. 1 for tools.
     */
    public int m_41741_() { return 64; } // getMaxStackSize

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41737_(String key) { // getTagElement
        return tag != null && tag.m_128423_(key) instanceof CompoundTag c ? c : null;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = (CompoundTag) copyTag(tag);
        return s;
    }

    private static Tag copyTag(CompoundTag t) {
        CompoundTag c = new CompoundTag();
        // Copies only top-level entries, so nested tags stay shared; Minecraft copies the tag
        // deeply.
        for (String k : t.m_128431_()) c.m_128365_(k, t.m_128423_(k));
        return c;
    }

    /** Same item and same tag: the two may share one stack. */
    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag);
    }
}
