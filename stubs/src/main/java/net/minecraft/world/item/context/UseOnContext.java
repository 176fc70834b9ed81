// Stand-in for Minecraft.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockHitResult hit) {
    public Level getLevel() { return getPlayer.level(); }
    public BlockPos getClickedPos() { return hit.getBlockPos(); }
    /**
     * Read from the player on each call, where Minecraft stores the stack when the context is
     * built.
     */
    public ItemStack getItemInHand() { return getPlayer.getItemInHand(getHand); }
}
