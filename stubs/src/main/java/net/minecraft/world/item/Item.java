// Stand-in for Minecraft's Item: name (from the lang files), tooltip, and the block-to-item map.
package net.minecraft.world.item;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private static final Map<String, String> LANG = new HashMap<>();

    /**
     * Minecraft reads the stack size, durability and other settings from the properties, but this
     * stub ignores them.
     */
    public Item(Properties properties) {}

    @Override
    public Item m_5456_() { return this; } // asItem

    /** The English name from assets/NS/lang/en_us.json, else the id's path in words. */
    public Component m_41466_() { // getDescription
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Minecraft returns a translatable component keyed by the item's description id. This stub
        // returns literal text instead, and "?" for an unregistered item.
        if (id == null) return Component.m_237113_("?");
        String kind = this instanceof BlockItem ? "block." : "item.";
        String name = lang(id.m_135827_()).get(kind + id.m_135827_() + "." + id.m_135815_());
        if (name != null) return Component.m_237113_(name);
        StringBuilder sb = new StringBuilder();
        for (String w : id.m_135815_().split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return Component.m_237113_(sb.toString());
    }

    private static Map<String, String> lang(String namespace) {
        if (LANG.putIfAbsent("#" + namespace, "") == null) {
            try (InputStream in = Item.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) LANG.put(m.group(1), m.group(2));
                }
            } catch (IOException ignored) {
            }
        }
        return LANG;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText

    public static class Properties {}
}
