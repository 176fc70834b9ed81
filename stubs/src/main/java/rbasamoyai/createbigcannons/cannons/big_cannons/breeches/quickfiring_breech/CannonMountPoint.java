// Stand-in for the big-cannons mod: an arm's point on a cannon mount, whose own loading takes autocannon rounds, and projectiles through a quickfiring breech.
package rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech;

import com.simibubi.create.content.kinetics.mechanicalArm.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.config.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.*;

public class CannonMountPoint extends ArmInteractionPoint {
    public CannonMountPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) { super(type, level, pos, state); }

    public ItemStack getInsertedResultAndDoSomething(ItemStack stack, boolean simulate, AbstractMountedCannonContraption cannon, PitchOrientedContraptionEntity entity) {
        if (cannon instanceof MountedAutocannonContraption autocannon) return autocannon.insertItemIntoCannon(stack, simulate);
        Direction facing = cannon.initialOrientation();
        if (!(stack.getItem() instanceof BlockItem item) || !(item.getBlock() instanceof ProjectileBlock projectile)
                || !(cannon.presentBlockEntities.get(cannon.getStartPos().relative(facing, -1)) instanceof QuickfiringBreechBlockEntity breech)
                || !breech.canBeAutomaticallyLoaded()) return stack;
        StructureBlockInfo loaded = new StructureBlockInfo(cannon.getStartPos(), projectile.defaultBlockState().setValue(BlockStateProperties.FACING, facing), null);
        if (!(cannon.presentBlockEntities.get(cannon.getStartPos()) instanceof IBigCannonBlockEntity chamber) || !chamber.canLoadBlock(loaded)) return stack;
        if (!simulate) {
            chamber.cannonBehavior().loadBlock(loaded);
            breech.setLoadingCooldown(CBCConfigs.server().cannons.quickfiringBreechLoadingCooldown.get());
        }
        return stack.copyWithCount(stack.getCount() - 1);
    }

    public static void loadCartridge(ItemStack stack, PowderChargeBlock charge, PitchOrientedContraptionEntity entity, AbstractMountedCannonContraption cannon) {
        BlockPos start = cannon.getStartPos(), next = start.relative(cannon.initialOrientation());
        IBigCannonBlockEntity chamber = (IBigCannonBlockEntity) cannon.presentBlockEntities.get(start);
        StructureBlockInfo projectile = chamber.cannonBehavior().block();
        ((IBigCannonBlockEntity) cannon.presentBlockEntities.get(next)).cannonBehavior().loadBlock(new StructureBlockInfo(next, projectile.state(), projectile.nbt()));
        chamber.cannonBehavior().loadBlock(charge.getHandloadingInfo(stack, start, cannon.initialOrientation(), entity.level().registryAccess()));
    }
}
