// Stand-in for Minecraft.
package net.minecraft.gametest.framework;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.entity.*;

public record GameTestHelper(ServerLevel getLevel, BlockPos origin) {
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative.getX(), relative.getY(), relative.getZ()); }
    public <T extends BlockEntity> T getBlockEntity(BlockPos relative) { return (T) getLevel.getBlockEntity(absolutePos(relative)); }
    /**
     * Does nothing, where the game's helper marks the test passed.
     */
    public void succeed() {}
}
