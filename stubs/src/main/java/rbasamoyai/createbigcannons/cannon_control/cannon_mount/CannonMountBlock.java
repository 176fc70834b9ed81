// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannon_control.cannon_mount;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

import rbasamoyai.createbigcannons.index.*;

public class CannonMountBlock extends Block implements EntityBlock {
    public CannonMountBlock(Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return CBCBlockEntities.CANNON_MOUNT.get().create(pos, state); }
}
