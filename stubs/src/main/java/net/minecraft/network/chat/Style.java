// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.resources.*;

public record Style(ResourceLocation font) {
    public static final Style EMPTY = new Style(null);

    public Style withFont(ResourceLocation font) { return new Style(font); }
}
