// Stand-in for Minecraft's Player: profile, inventory, food, menus.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory;
    private final FoodData foodData = new FoodData();
    public final InventoryMenu f_36095_ = new InventoryMenu(); // inventoryMenu
    public AbstractContainerMenu f_36096_ = f_36095_; // containerMenu

    protected Player(Level level, GameProfile profile, Inventory inventory) {
        super(level);
        this.profile = profile;
        this.inventory = inventory;
        this.uuid = profile.getId();
    }

    public void m_5661_(Component message, boolean actionBar) {} // displayClientMessage

    public abstract boolean m_7500_(); // isCreative

    public GameProfile m_36316_() { return profile; } // getGameProfile
    public FoodData m_36324_() { return foodData; } // getFoodData
    /**
     * Minecraft returns whether the player is sneaking, but this stub always gives false.
     */
    public boolean m_36341_() { return false; } // isSecondaryUseActive: the console has no sneak verb
    public Inventory m_150109_() { return inventory; } // getInventory
    public ItemStack m_21205_() { return inventory.m_36056_(); } // getMainHandItem
    /**
     * Unlike Minecraft, which skips invulnerable players and the client side, this always adds the
     * exhaustion.
     */
    public void m_36399_(float exhaustion) { foodData.m_38703_(exhaustion); } // causeFoodExhaustion
    public void m_6915_() { f_36096_ = f_36095_; } // closeContainer
}
