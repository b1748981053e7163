/*
 * Lists each rule a protection core can switch. Each rule has a Spanish label used in messages
 * such as Protection.deny, a playerFlag marker, and the value a new core's global rule starts
 * with. memberDefault gives the starting value of the separate rule set for members.
 */
package com.welvevo.core;

public enum Flag {
    PVP("PvP", true, false),
    BUILD("Construir", true, false),
    CHESTS("Cofres", true, false),
    INTERACT("Interactuar", true, false),
    VILLAGER_TRADE("Comerciar con aldeanos", true, false),
    FIRE_DAMAGE("Daño por fuego", true, false),
    HUNGER("Hambre", true, true),
    EXPLOSIONS("Explosiones", false, false),
    MOB_SPAWN("Aparición de mobs", false, false),
    ENTRY("Entrada", false, true),
    FALL_DAMAGE("Daño por caída", false, false),
    FIRE_SPREAD("Propagación del fuego", false, true),
    LIGHTER("Encendedor", false, false),
    ITEM_PICKUP("Recoger objetos", false, true),
    MOB_GRIEF("Mobs destructivos", false, false),
    USE_BUCKETS("Usar cubos", false, false),
    ITEM_DROP("Tirar objetos", false, false),
    CROP_TRAMPLE("Pisar cultivos", false, false),
    ENDERPEARL("Perla de Ender", false, false);

    public final String label;
    public final boolean playerFlag;
    public final boolean defaultValue;

    Flag(String label, boolean playerFlag, boolean defaultValue) {
        this.label = label;
        this.playerFlag = playerFlag;
        this.defaultValue = defaultValue;
    }

    /** Efectos del entorno (no atribuibles a nadie). */
    public boolean environmental() {
        // Exactly four flags count as environment effects that no player causes.
        return this == EXPLOSIONS || this == MOB_SPAWN || this == FIRE_SPREAD || this == MOB_GRIEF;
    }

    /** Valor por defecto de la flag para miembros. */
    public boolean memberDefault() {
        return switch (this) {
            // For these five flags the member rule starts like the global one, so HUNGER starts
            // true and PVP starts false. Every other flag starts allowed for members, so
            // EXPLOSIONS is false globally but true for members.
            case PVP, FIRE_DAMAGE, FALL_DAMAGE, HUNGER, CROP_TRAMPLE -> defaultValue; // igual que la barra global
            default -> true; // el resto permitido para miembros
        };
    }
}
