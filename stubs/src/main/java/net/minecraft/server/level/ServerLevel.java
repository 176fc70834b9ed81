// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public void tick(BooleanSupplier hasTimeLeft) {
        getLevelData().setGameTime(getGameTime() + 1);
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockEntityTicker<BlockEntity> ticker = be.getBlockState().getBlock() instanceof EntityBlock block
                    ? block.getTicker(this, be.getBlockState(), (BlockEntityType<BlockEntity>) be.getType()) : null;
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
        for (Entity e : List.copyOf(entities)) if (e.isAlive()) e.tick();
        entities.removeIf(e -> !e.isAlive());
    }
}
