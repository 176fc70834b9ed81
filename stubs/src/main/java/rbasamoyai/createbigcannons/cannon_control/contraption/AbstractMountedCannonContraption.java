// Stand-in for the big-cannons mod: a mounted cannon: the line of its family's blocks through the start, the block on the mount.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import com.simibubi.create.content.contraptions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class AbstractMountedCannonContraption extends Contraption {
    protected Direction initialOrientation = Direction.NORTH;
    protected int firePower;

    protected abstract boolean isCannonBlock(Block block);

    public Direction initialOrientation() { return initialOrientation; }
    public BlockPos getStartPos() { return BlockPos.ZERO; }
    @Override public String toString() { return getClass().getSimpleName() + presentBlockEntities.values() + " power " + firePower; }

    @Override public boolean assemble(Level level, BlockPos pos) {
        if (!isCannonBlock(level.getBlockState(pos).getBlock())) return false;
        initialOrientation = level.getBlockState(pos).getValue(BlockStateProperties.FACING);
        anchor = pos;
        BlockPos p = pos;
        while (isCannonBlock(level.getBlockState(p.relative(initialOrientation, -1)).getBlock())) p = p.relative(initialOrientation, -1);
        for (; isCannonBlock(level.getBlockState(p).getBlock()); p = p.relative(initialOrientation)) add(level, p);
        return true;
    }

    public void onRedstoneUpdate(ServerLevel level, PitchOrientedContraptionEntity entity, boolean togglePower, int firePower) { this.firePower = firePower; }

    public void tick(Level level, PitchOrientedContraptionEntity entity) {}
}
