// Stand-in for the big-cannons mod: a cannon lifted onto a mount: the straight line of its family's cannon blocks
// through the block on the mount, along that block's FACING. The block on the mount is the start, local (0, 0, 0).
package rbasamoyai.createbigcannons.cannon_control.contraption;

import com.simibubi.create.content.contraptions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

import rbasamoyai.createbigcannons.munitions.*;

public abstract class AbstractMountedCannonContraption extends Contraption {
    protected Direction initialOrientation = Direction.NORTH;
    protected int firePower;

    protected abstract boolean isCannonBlock(Block block);

    public abstract void fireShot(ServerLevel level, PitchOrientedContraptionEntity entity);

    public Direction initialOrientation() { return initialOrientation; }
    public BlockPos getStartPos() { return BlockPos.ZERO; }
    public int getFirePower() { return firePower; }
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

    /** The mount's fire signal: its power is kept, and a rising signal fires a shot. */
    public void onRedstoneUpdate(ServerLevel level, PitchOrientedContraptionEntity entity, boolean togglePower, int firePower) {
        this.firePower = firePower;
        if (togglePower && firePower > 0) fireShot(level, entity);
    }

    public void tick(Level level, PitchOrientedContraptionEntity entity) {}

    /** Sends a shot from the first space past the muzzle, along the barrel. */
    protected void launch(ServerLevel level, PitchOrientedContraptionEntity entity, double speed) {
        BlockPos muzzle = getStartPos();
        while (blocks.containsKey(muzzle)) muzzle = muzzle.relative(initialOrientation);
        Vec3 at = entity.toGlobalVector(Vec3.atCenterOf(muzzle), 0);
        AbstractCannonProjectile shot = AbstractCannonProjectile.TYPE.create(level);
        shot.setPos(at);
        shot.setDeltaMovement(at.subtract(entity.toGlobalVector(Vec3.atCenterOf(getStartPos()), 0)).normalize().scale(speed));
        level.addFreshEntity(shot);
    }
}
