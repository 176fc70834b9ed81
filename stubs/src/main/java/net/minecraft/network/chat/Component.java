// Stand-in for Minecraft.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    Style getStyle();

    MutableComponent copy();

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
