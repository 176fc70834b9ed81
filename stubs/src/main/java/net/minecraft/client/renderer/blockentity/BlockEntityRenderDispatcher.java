// Stand-in for Minecraft.
package net.minecraft.client.renderer.blockentity;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();

    public void register(BlockEntityType<?> type, BlockEntityRendererProvider<?> provider) { providers.put(type, provider); }

    public <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T blockEntity) {
        Minecraft mc = Minecraft.getInstance();
        // Makes a new renderer on each call, where the game reuses ones built at reload.
        return (BlockEntityRenderer<T>) providers.get(blockEntity.getType()).create(new BlockEntityRendererProvider.Context(mc.getItemRenderer(), mc.getBlockRenderer()));
    }
}
