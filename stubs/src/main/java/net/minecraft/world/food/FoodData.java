// Stand-in for Minecraft's FoodData: only the exhaustion the mod resets.
package net.minecraft.world.food;

public class FoodData {
    private float exhaustion;

    public float m_150380_() { return exhaustion; } // getExhaustionLevel
    public void m_150378_(float value) { exhaustion = value; } // setExhaustion
    public void m_38703_(float add) { exhaustion = Math.min(40, exhaustion + add); } // addExhaustion
}
