// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

import rbasamoyai.createbigcannons.cannons.autocannon.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.config.*;
import rbasamoyai.createbigcannons.munitions.*;
import rbasamoyai.createbigcannons.munitions.autocannon.*;

public class MountedAutocannonContraption extends AbstractMountedCannonContraption {
    @Override protected boolean isCannonBlock(Block block) { return block instanceof AutocannonBlock; }

    public ItemStack insertItemIntoCannon(ItemStack stack, boolean simulate) {
        if (!(presentBlockEntities.get(getStartPos()) instanceof AbstractAutocannonBreechBlockEntity breech)
                || !(stack.getItem() instanceof AutocannonRoundItem) || breech.getInputBuffer().size() >= 5) return stack;
        if (!simulate) breech.getInputBuffer().add(stack.copyWithCount(1));
        return stack.copyWithCount(stack.getCount() - 1);
    }

    public double getMuzzleSpeed() { return CBCConfigs.server().munitions.autocannonBaseSpeed.get() + blocks.size() - 1; }

    @Override public void tick(Level level, PitchOrientedContraptionEntity entity) {
        if (firePower > 0 && level.getGameTime() % 4 == 0 && level instanceof ServerLevel server) fireShot(server, entity);
    }

    public void fireShot(ServerLevel level, PitchOrientedContraptionEntity entity) {
        if (!(presentBlockEntities.get(getStartPos()) instanceof AbstractAutocannonBreechBlockEntity breech) || breech.getInputBuffer().poll() == null) return;
        BlockPos muzzle = getStartPos();
        while (blocks.containsKey(muzzle)) muzzle = muzzle.relative(initialOrientation);
        Vec3 at = entity.toGlobalVector(Vec3.atCenterOf(muzzle), 0);
        AbstractCannonProjectile shot = AbstractCannonProjectile.TYPE.create(level);
        shot.setPos(at);
        shot.setDeltaMovement(at.subtract(entity.toGlobalVector(Vec3.atCenterOf(getStartPos()), 0)).normalize().scale(getMuzzleSpeed()));
        level.addFreshEntity(shot);
    }
}
