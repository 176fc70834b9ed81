/*
 * Lets code written for Create Big Cannons' cannon mount read and steer a Compact Mount. The view
 * is built with the standard cannon mount type and default state, at the owner's position and in
 * the owner's level. It forwards the contraption, running state, angles and interaction location
 * to the owner. Its removal check fails as soon as the owner is gone, its chunk is unloaded, or
 * another block entity holds its position, and the contraption and running getters test that check
 * first.
 */
package com.melvivo.compat.radar;

import com.melvivo.content.compact_cannon_mount.CompactCannonMountBlockEntity;

import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.index.CBCBlockEntities;
import rbasamoyai.createbigcannons.index.CBCBlocks;

/** Presents a Compact Mount as the cannon mount type Radar's weapon network expects. */
final class LegacyRadarMountView extends CannonMountBlockEntity {
    final CompactCannonMountBlockEntity owner;

    LegacyRadarMountView(CompactCannonMountBlockEntity owner) {
        super(CBCBlockEntities.CANNON_MOUNT.get(), owner.getBlockPos(), CBCBlocks.CANNON_MOUNT.getDefaultState());
        this.owner = owner;
        setLevel(owner.getLevel());
    }

    public boolean isRemoved() {
        // Each of these conditions counts as removed, so a view whose mount was broken or replaced
        // stops handing out the owner's contraption.
        return this.owner == null || this.owner.isRemoved() || this.owner.getLevel() == null ||
            !this.owner.getLevel().hasChunkAt(this.owner.getBlockPos()) ||
            this.owner.getLevel().getBlockEntity(this.owner.getBlockPos()) != this.owner;
    }

    @Override
    public PitchOrientedContraptionEntity getContraption() {
        return this.isRemoved() ? null : this.owner.getContraption();
    }

    public boolean isRunning() { return !this.isRemoved() && this.owner.isRunning(); }

    public Vec3 getInteractionLocation() { return this.owner.getInteractionLocation(); }

    public float getDisplayPitch() { return this.owner.getCannonPitch(); }

    /**
     * Both offsets return the owner's current angle and do not use the partial-tick argument.
     */
    public float getPitchOffset(float partial) { return this.owner.getCannonPitch(); }

    public float getYawOffset(float partial) { return this.owner.getCannonYaw(); }

    /**
     * Pitch and yaw go through the owner's limited setters, so the owner applies its own range to
     * any requested angle.
     */
    public void setPitch(float pitch) { this.owner.setLimitedPitch(pitch); }

    public void setYaw(float yaw) { this.owner.setLimitedYaw(yaw); }
}
