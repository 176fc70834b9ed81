// Stand-in for Create: blocks lifted out of the world to move as one entity.
package com.simibubi.create.content.contraptions;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

public abstract class Contraption {
    public final Map<BlockPos, BlockEntity> presentBlockEntities = new LinkedHashMap<>();
    protected final Map<BlockPos, StructureBlockInfo> blocks = new LinkedHashMap<>();
    public BlockPos anchor;

    public abstract boolean assemble(Level level, BlockPos pos);

    private BlockPos world(BlockPos local) { return anchor.offset(local.getX(), local.getY(), local.getZ()); }
    protected void add(Level level, BlockPos world) {
        BlockPos local = world.offset(-anchor.getX(), -anchor.getY(), -anchor.getZ());
        blocks.put(local, new StructureBlockInfo(local, level.getBlockState(world), null));
        if (level.getBlockEntity(world) != null) presentBlockEntities.put(local, level.getBlockEntity(world));
    }
    /**
     * The offset argument is ignored here, whereas Create adds it to each stored position.
     */
    public void removeBlocksFromWorld(Level level, BlockPos offset) { blocks.keySet().forEach(p -> level.setBlock(world(p), Blocks.AIR.defaultBlockState(), 2)); }
    /**
     * Takes no transform and puts each block back unrotated at its anchor-relative spot, unlike
     * Create's version.
     */
    public void addBlocksToWorld(Level level) {
        blocks.forEach((local, info) -> {
            level.setBlock(world(local), info.state(), 3);
            if (presentBlockEntities.containsKey(local)) {
                presentBlockEntities.get(local).clearRemoved();
                level.setBlockEntity(presentBlockEntities.get(local));
            }
        });
    }
}
