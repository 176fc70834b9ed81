/*
 * Works out whether a block entity is a cannon mount that carries an assembled mounted cannon, and
 * feeds item stacks into that cannon. The context method turns any of three mount block entity
 * kinds into its contraption entity and cannon contraption. The insert method first offers the
 * stack through a CannonMountPoint built at the mount's position; if that does not take it, the
 * same context goes to MountedWeaponInputStrategies. insertPowderCharge separately loads one
 * powder charge behind a chambered projectile. With simulate true, insertPowderCharge leaves the
 * world untouched and returns what would remain.
 */
package com.melvivo.content;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;
import com.melvivo.content.compact_cannon_mount.input.MountedWeaponInputContext;
import com.melvivo.content.compact_cannon_mount.input.MountedWeaponInputStrategies;
import com.melvivo.registry.MTArmInteractionPointTypes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount.FixedCannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.IBigCannonBlockEntity;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.CannonMountPoint;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.QuickfiringBreechBlockEntity;
import rbasamoyai.createbigcannons.config.CBCConfigs;
import rbasamoyai.createbigcannons.index.CBCBlocks;
import rbasamoyai.createbigcannons.munitions.big_cannon.ProjectileBlock;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.PowderChargeBlock;

public final class MountedCannonAmmunitionTarget {
    /**
     * Holds only static helpers, so no instances are created.
     */
    private MountedCannonAmmunitionTarget() {
    }

    /**
     * When any check fails, returns the same stack instance; otherwise returns a copy one item
     * smaller. For example, 3 charges give a copy of 2, and a single charge gives an empty stack.
     */
    public static ItemStack insertPowderCharge(ItemStack stack, boolean simulate, MountedBigCannonContraption cannon, PitchOrientedContraptionEntity entity, boolean allowOrdinaryBreech) {
        if (!stack.is(CBCBlocks.POWDER_CHARGE.asItem())) return stack;
        Direction facing = cannon.initialOrientation();
        BlockPos start = cannon.getStartPos();
        // The breech is looked up one block behind the start position, against the facing. Any
        // other block entity there counts as having no quickfiring breech.
        QuickfiringBreechBlockEntity quickBreech = cannon.presentBlockEntities.get(start.relative(facing.getOpposite())) instanceof QuickfiringBreechBlockEntity qbe ? qbe : null;
        // With no quickfiring breech, the allowOrdinaryBreech flag decides. With one, the breech
        // must allow automatic loading, and the flag is ignored.
        if (quickBreech == null ? !allowOrdinaryBreech : !quickBreech.canBeAutomaticallyLoaded()) return stack;
        if (!(cannon.presentBlockEntities.get(start) instanceof IBigCannonBlockEntity chamberBe)) return stack;
        // The chamber at the start position and the slot one block ahead must both be big cannon
        // block entities.
        if (!(cannon.presentBlockEntities.get(start.relative(facing)) instanceof IBigCannonBlockEntity shotBe)) return stack;
        StructureTemplate.StructureBlockInfo projectile = chamberBe.cannonBehavior().block();
        PowderChargeBlock powderBlock = CBCBlocks.POWDER_CHARGE.get();
        // The charge is described as a block at the start position, so the push and ignition
        // checks below test it sitting in the chamber.
        StructureTemplate.StructureBlockInfo toPush = powderBlock.getHandloadingInfo(stack, start, facing, entity.level().registryAccess());
        // The projectile in the chamber must be pushed forward into the empty next slot to make room for the charge
        if (!(projectile.state().getBlock() instanceof ProjectileBlock)) return stack;
        if (!shotBe.cannonBehavior().block().state().isAir()) return stack;
        if (!shotBe.canLoadBlock(projectile)) return stack;
        if (!chamberBe.canPushBlock(toPush)) return stack;
        if (!powderBlock.canBeIgnited(toPush, facing)) return stack;
        // A charge is refused if its power is zero or negative, even when it can be ignited.
        if (!(powderBlock.getChargePower(toPush) > 0.0F)) return stack;
        if (!simulate) {
            CannonMountPoint.loadCartridge(stack, powderBlock, entity, cannon);
            // The cooldown is set only for a quickfiring breech and only on a real insert, after
            // the cartridge is loaded.
            if (quickBreech != null) quickBreech.setLoadingCooldown(CBCConfigs.server().cannons.quickfiringBreechLoadingCooldown.get());
        }
        return stack.copyWithCount(stack.getCount() - 1);
    }

    public static boolean isMountBlockEntity(@Nullable BlockEntity blockEntity) {
        return blockEntity instanceof CompactCannonMountBlockEntity
                || blockEntity instanceof CannonMountBlockEntity
                || blockEntity instanceof FixedCannonMountBlockEntity;
    }

    /**
     * True only for one of the three mount kinds whose current contraption holds a mounted cannon
     * contraption.
     */
    public static boolean isMountedTarget(@Nullable BlockEntity blockEntity) {
        return context(blockEntity) != null;
    }

    public static ItemStack insert(@Nullable BlockEntity blockEntity, ItemStack stack, boolean simulate) {
        MountedWeaponInputContext ctx = context(blockEntity);
        if (ctx == null) return stack;

        // A non-null ctx already implies a block entity. Without a level, no bridge is built and
        // the strategies path is used directly.
        if (blockEntity != null && blockEntity.getLevel() != null) {
            var bridge = new CannonMountPoint(
                    MTArmInteractionPointTypes.COMPACT_CANNON_MOUNT.get(),
                    blockEntity.getLevel(),
                    blockEntity.getBlockPos(),
                    blockEntity.getBlockState()
            );
            // The bridge point always uses the compact mount type, whichever of the three mount
            // kinds this is.
            ItemStack result = bridge.getInsertedResultAndDoSomething(stack, simulate, ctx.cannon(), ctx.entity());
            // Only an accepted result is returned. On rejection, the strategies receive the
            // original stack.
            if (CannonAmmunitionHelper.wasAccepted(stack, result)) {
                return result;
            }
        }

        return MountedWeaponInputStrategies.insert(ctx, stack, simulate);
    }

    @Nullable
    private static MountedWeaponInputContext context(@Nullable BlockEntity blockEntity) {
        PitchOrientedContraptionEntity entity;
        if (blockEntity instanceof CompactCannonMountBlockEntity mount) {
            entity = mount.getContraption();
        } else if (blockEntity instanceof CannonMountBlockEntity mount) {
            entity = mount.getContraption();
        } else if (blockEntity instanceof FixedCannonMountBlockEntity mount) {
            entity = mount.getContraption();
        } else {
            return null;
        }

        if (entity == null) return null;
        // A mount whose contraption is not a mounted cannon yields null, so isMountedTarget and
        // insert treat it as no target.
        if (!(entity.getContraption() instanceof AbstractMountedCannonContraption cannon)) return null;
        return new MountedWeaponInputContext(entity, cannon);
    }
}
