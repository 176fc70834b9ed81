// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(() -> Blocks.AIR);
    public static final Registry<Item> ITEM = new Registry<>(() -> Items.AIR);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(() -> null);
    /**
     * Unknown ids give null, where the game's registry falls back to pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(() -> null);

    private BuiltInRegistries() {}
}
