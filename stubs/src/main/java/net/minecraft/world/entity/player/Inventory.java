// Stand-in for Minecraft's Inventory: 36 slots, the selected hotbar slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_)); // items
    public int f_35977_; // selected

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); } // getSelected

    /** Adds the stack (shrinking it); true when all of it fit. */
    public boolean m_36054_(ItemStack stack) { // add
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (s.m_41619_() || !ItemStack.m_150942_(s, stack)) continue;
            int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
            s.m_41764_(s.m_41613_() + move);
            stack.m_41774_(move);
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
            f_35974_.set(i, put);
            stack.m_41774_(put.m_41613_());
        }
        return stack.m_41619_();
    }

    /** max 0 counts the matching items; max n removes up to n of them; returns how many were counted or removed. */
    public int m_36022_(Predicate<ItemStack> match, int max, Container craftSlots) { // clearOrCountMatchingItems
        int n = 0;
        for (int i = 0; i < f_35974_.size() && (max <= 0 || n < max); i++) {
            ItemStack s = f_35974_.get(i);
            if (s.m_41619_() || !match.test(s)) continue;
            int take = max == 0 ? s.m_41613_() : Math.min(max - n, s.m_41613_());
            n += take;
            if (max == 0) continue;
            s.m_41774_(take);
            if (s.m_41619_()) f_35974_.set(i, ItemStack.f_41583_);
        }
        return n;
    }
}
