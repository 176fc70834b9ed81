// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block(new Block.Properties()));
    /**
     * This only marks the block as a signal source, while the game's block also gives signal
     * strength 15.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(new Block.Properties()) {
        @Override public boolean isSignalSource(BlockState state) { return true; }
    });

    private Blocks() {}

    private static Block register(String id, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), block); }
}
