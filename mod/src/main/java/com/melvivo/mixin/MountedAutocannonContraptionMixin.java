/*
 * Makes Create Big Cannons' mounted autocannon take turns between two barrels when it is a twin,
 * meaning a block entity sits one step clockwise of its start position. Each finished fireShot
 * flips the current barrel. The offset method, reached through AutocannonBarrelOffset, moves a
 * local position one block to that side while the second barrel is current.
 */
package com.melvivo.mixin;

import com.melvivo.content.large_autocannon.AutocannonBarrelOffset;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption;

/** A twin autocannon, with a second barrel to the right of its start, fires its barrels in turn. */
@Mixin(value = MountedAutocannonContraption.class, remap = false)
abstract class MountedAutocannonContraptionMixin implements AutocannonBarrelOffset {
    /**
     * False means the first barrel; only nextBarrel changes it.
     */
    @Unique
    private boolean cbcfpc$secondBarrel;

    @Inject(method = "fireShot", at = @At("TAIL"))
    private void cbcfpc$nextBarrel(CallbackInfo ci) {
        if (cbcfpc$twin()) cbcfpc$secondBarrel = !cbcfpc$secondBarrel;
    }

    @Override
    public Vec3 cbcfpc$offsetForCurrentTwinBarrel(Vec3 local) {
        Direction side = ((MountedAutocannonContraption) (Object) this).initialOrientation().getClockWise();
        // With initial orientation NORTH the clockwise side is EAST, step (1, 0, 0), so local (0,
        // 0, -3) becomes (1, 0, -3) on the second barrel's turn and stays (0, 0, -3) on the first.
        return cbcfpc$twin() && cbcfpc$secondBarrel ? local.add(side.getStepX(), side.getStepY(), side.getStepZ()) : local;
    }

    @Unique
    private boolean cbcfpc$twin() {
        MountedAutocannonContraption self = (MountedAutocannonContraption) (Object) this;
        // Checked again on every call rather than stored, so adding or removing the side block
        // changes the result at once.
        return self.presentBlockEntities.containsKey(self.getStartPos().relative(self.initialOrientation().getClockWise()));
    }
}
