/*
 * Builds the server-side Forge config spec for protection cores in one static initializer. The
 * per-player core limit sits at the top level, and the three mod-compatibility values sit inside a
 * "modBlocks" section. SPEC is built only after every value has been defined, so each public field
 * is assigned exactly once before any other class can read it.
 */
package com.welvevo;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue MAX_CORES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PUBLIC_BLOCKS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> STORAGE_BLOCKS;
    public static final ForgeConfigSpec.BooleanValue PUBLIC_TRADERS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // The range is 1..1000 with a default of 3. ProtectionCoreBlock refuses a non-admin
        // placement once the player's owned count reaches this value.
        MAX_CORES = b.comment("Maximo de nucleos de proteccion por jugador (entre todas las dimensiones)")
                .defineInRange("maxCoresPerPlayer", 3, 1, 1000);

        // This push opens the section that the pop below closes. Any value defined between the two
        // ends up under "modBlocks" in the file.
        b.comment("Bloques de otros mods").push("modBlocks");

        PUBLIC_TRADERS = b.comment(
                        "Las tiendas de Lightman's Currency (vending machines, vitrinas, paygates...) las puede usar",
                        "cualquier jugador para comprar. Esas tiendas ya tienen su propia seguridad de dueno.")
                .define("publicLightmansTraders", true);

        // The validator only checks that each entry is a String. A malformed id such as "foo" is
        // accepted here and has to be tolerated wherever the list is read.
        PUBLIC_BLOCKS = b.comment(
                        "Bloques que CUALQUIER jugador puede usar dentro de una zona protegida (sigue sin poder romperlos).",
                        "Formato: \"modid:bloque\" o \"modid:*\" para todo un mod.")
                .defineListAllowEmpty(List.of("publicBlocks"),
                        () -> List.of("lightmanscurrency:atm",
                                "lightmanscurrency:terminal",
                                "lightmanscurrency:gem_terminal",
                                "lightmanscurrency:cash_register"),
                        o -> o instanceof String);

        STORAGE_BLOCKS = b.comment(
                        "Bloques que cuentan como almacenamiento (permiso Cofres) aunque el mod no lo indique.",
                        "Formato: \"modid:bloque\" o \"modid:*\".")
                .defineListAllowEmpty(List.of("storageBlocks"),
                        () -> List.of("lightmanscurrency:money_bag",
                                "lightmanscurrency:coin_chest",
                                "lightmanscurrency:piggy_bank",
                                "lightmanscurrency:coinjar_blue",
                                "sophisticatedstorage:*",
                                "sophisticatedbackpacks:*"),
                        o -> o instanceof String);

        b.pop();

        // Building must come last, because values defined after build() would not belong to SPEC.
        SPEC = b.build();
    }

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private Config() {
    }
}
