// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float wrapDegrees(float deg) { float d = deg % 360; return d >= 180 ? d - 360 : d < -180 ? d + 360 : d; }
}
