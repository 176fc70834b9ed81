// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    /**
     * Air is a plain item here, not tied to a block as in the game.
     */
    public static final Item AIR = register("air"), STICK = register("stick");

    private Items() {}

    private static Item register(String id) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), new Item(new Item.Properties()));
    }
}
