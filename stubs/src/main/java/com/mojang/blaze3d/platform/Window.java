// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public record Window(int width, int height, double getGuiScale) {
    public int getGuiScaledWidth() { return (int) Math.ceil(width / getGuiScale); }
    public int getGuiScaledHeight() { return (int) Math.ceil(height / getGuiScale); }
}
