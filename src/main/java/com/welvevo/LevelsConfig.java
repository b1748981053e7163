/*
 * Defines the core level settings (radius per level, upgrade material per step, upgrade-item
 * count) and gives accessors that never fail. radius, upgradeItems and cost read the config inside
 * try blocks. They clamp what they read and fall back to the built-in defaults when a value is
 * missing, too short, unparsable or throws on read. Cost entries are "itemId count" strings,
 * resolved through the Forge item registry by parse.
 */
package com.welvevo;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/** Niveles del nucleo (tamano y mejora). */
public final class LevelsConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<List<? extends Number>> RADII;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> COSTS;
    public static final ForgeConfigSpec.IntValue UPGRADE_ITEMS;

    /**
     * The default arrays also fix the level bounds. DEFAULT_RADII's length (5) caps the level used
     * by radius, and DEFAULT_COSTS's length (4) caps the cost index.
     */
    private static final int[] DEFAULT_RADII = {8, 24, 50, 80, 125};
    private static final String[] DEFAULT_COSTS = {
            "minecraft:iron_ingot 64", "minecraft:gold_ingot 32",
            "minecraft:diamond 32", "minecraft:netherite_ingot 32"};

    /** Radio maximo admitido. */
    public static final int MAX_RADIUS = 1000;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("Niveles del Nucleo de Proteccion").push("levels");

        // The validator rejects non-numbers and values outside 1..MAX_RADIUS, but not a list of
        // the wrong length. radius() covers lists that are too short.
        RADII = b.comment(
                        "Radio de cada nivel, del 1 al 5 (5 numeros). Area = radio x 2 + 1.",
                        "Ejemplo: radio 8 -> 17x17, radio 125 -> 251x251. Maximo " + MAX_RADIUS + ".",
                        "Los nucleos ya colocados cambian de tamano al instante.")
                .defineList("radius", List.of(8, 24, 50, 80, 125),
                        o -> o instanceof Number n && n.intValue() >= 1 && n.intValue() <= MAX_RADIUS);

        COSTS = b.comment(
                        "Material para subir de nivel (4 entradas: 1->2, 2->3, 3->4, 4->5).",
                        "Formato: \"id_del_item cantidad\". Ejemplo: \"minecraft:emerald 16\".")
                .defineList("upgradeCost", List.of(DEFAULT_COSTS),
                        o -> o instanceof String);

        // The range is 0..64, where 0 means no upgrade items are needed.
        UPGRADE_ITEMS = b.comment("Cuantas 'Mejora de Proteccion' cuesta cada mejora (0 = no hace falta).")
                .defineInRange("upgradeItemsRequired", 1, 0, 64);

        b.pop();
        SPEC = b.build();
    }

    private LevelsConfig() {
    }

    /** Radio del nivel dado (siempre dentro de 1..MAX_RADIUS por muy mala que sea la config). */
    public static int radius(int level) {
        // Clamps the level to 1..5, so 0 is read as level 1 and 7 as level 5.
        int lv = Math.max(1, Math.min(DEFAULT_RADII.length, level));
        try {
            List<? extends Number> list = RADII.get();
            // A list shorter than the requested level falls through to the default. For example,
            // with [10, 20] configured, level 3 gives 50.
            if (list.size() >= lv) {
                // Clamps again, as a second guard in case the list holds something the validator
                // didn't catch.
                return Math.max(1, Math.min(MAX_RADIUS, list.get(lv - 1).intValue()));
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_RADII[lv - 1];
    }

    public static int upgradeItems() {
        try {
            return UPGRADE_ITEMS.get();
        } catch (Exception e) {
            // Falls back to 1, the declared default, when reading the value throws.
            return 1;
        }
    }

    /**
     * Pairs a resolved item with a count. name() returns the item's text component for use in
     * messages.
     */
    public record Cost(Item item, int count) {
        public Component name() {
            return item.m_41466_();
        }
    }

    /** Coste para subir DESDE el nivel dado hasta el siguiente. */
    public static Cost cost(int currentLevel) {
        // Maps the current level to a cost index in 0..3. Level 1 gives index 0 (the 1->2 step),
        // and levels 4 and above all give index 3.
        int index = Math.max(0, Math.min(DEFAULT_COSTS.length - 1, currentLevel - 1));
        try {
            List<? extends String> list = COSTS.get();
            // A configured entry is used only if it exists and parses. Otherwise the default entry
            // at the same index is parsed instead.
            if (list.size() > index) {
                Cost parsed = parse(list.get(index));
                if (parsed != null) {
                    return parsed;
                }
            }
        } catch (Exception ignored) {
        }
        return parse(DEFAULT_COSTS[index]);
    }

    private static Cost parse(String entry) {
        // Splits on runs of whitespace, so "minecraft:diamond   32" becomes ["minecraft:diamond",
        // "32"].
        String[] parts = entry.trim().split("\\s+");
        if (parts.length == 0) return null;
        ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
        // An id that cannot be turned into a ResourceLocation makes parse return null, which sends
        // cost() to its default.
        if (id == null) return null;
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Unregistered ids, and ids that resolve to Items.f_41852_, are refused.
        if (item == null || item == Items.f_41852_) return null;
        int count = 1;
        if (parts.length > 1) {
            try {
                // The count comes from the last token, so any middle tokens are ignored. A
                // non-numeric count rejects the whole entry.
                count = Integer.parseInt(parts[parts.length - 1].trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Clamps the count to 1..2304. For example, "minecraft:emerald 0" gives 1 and
        // "minecraft:emerald 5000" gives 2304.
        return new Cost(item, Math.max(1, Math.min(2304, count)));
    }
}
