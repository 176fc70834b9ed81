/*
 * Owns a Compact Cannon Mount's cannon contraption entity, its yaw and pitch, and a copy of a
 * fitted Cannon Limiter. The block's redstone handling calls assemble and disassemble. The aim
 * setters clamp to the limiter's bounds and push the angles to the contraption through
 * applyRotation, and setAutomaticFirePowered forwards the fire signal to the cannon. Yaw, pitch
 * and the limiter are saved and sent to clients, but the contraption reference is not, so after a
 * load mountedContraption stays null until assemble sets it.
 */
package com.melvivo.content.compact_cannon_mount;

import com.melvivo.content.cannon_limiter.CannonLimiterSettings;
import com.melvivo.registry.MTBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.MountedAutocannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.MountedBigCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;
import rbasamoyai.createbigcannons.cannons.autocannon.AutocannonBlock;
import rbasamoyai.createbigcannons.cannons.big_cannons.BigCannonBlock;

/**
 * Holds the mounted cannon's entity and its aim (yaw 0 south, 90 west). A fitted Cannon Limiter keeps the aim inside
 * its enabled bounds, its yaw bounds taken relative to the mount's facing.
 */
public class CompactCannonMountBlockEntity extends BlockEntity {
    /**
     * Null while nothing is assembled. A reference that is set but points to a dead entity also
     * counts as not running.
     */
    private PitchOrientedContraptionEntity mountedContraption;
    private float cannonYaw;
    private float cannonPitch;
    /**
     * fitLimiter sets this flag and it is saved, but the clamping reads the limiter stack itself.
     * An empty stack has no custom data, so without a limiter every bound is off.
     */
    private boolean hasLimiter;
    private ItemStack limiter = ItemStack.EMPTY;

    public CompactCannonMountBlockEntity(BlockPos pos, BlockState state) {
        super(MTBlockEntities.COMPACT_CANNON_MOUNT.get(), pos, state);
        // The yaw starts at the block's facing; north gives 180 in this convention.
        cannonYaw = state.getValue(CompactCannonMountBlock.HORIZONTAL_FACING).toYRot();
    }

    public PitchOrientedContraptionEntity getContraption() { return mountedContraption; }

    public boolean isRunning() { return mountedContraption != null && mountedContraption.isAlive(); }

    public float getCannonYaw() { return cannonYaw; }

    public float getCannonPitch() { return cannonPitch; }

    public boolean hasLimiter() { return hasLimiter; }

    public ItemStack getLimiterStack() { return limiter; }

    public Vec3 getInteractionLocation() {
        // Null until a cannon is assembled. Otherwise it is the centre of the cannon's start
        // block, carried into world space through the contraption's current rotation at partial
        // tick 0.
        if (mountedContraption == null || !(mountedContraption.getContraption() instanceof AbstractMountedCannonContraption cannon)) return null;
        return mountedContraption.toGlobalVector(Vec3.atCenterOf(cannon.getStartPos()), 0);
    }

    /** Lifts the big cannon or autocannon on the mount into a mounted cannon, as the big-cannons mount does. */
    public void assemble() {
        // Does nothing without a level, or when a cannon is already running.
        if (level == null || isRunning()) return;
        // Only a big-cannon or autocannon block directly above the mount is used; any other block
        // leaves cannon null and assembly stops.
        Block block = level.getBlockState(worldPosition.above()).getBlock();
        AbstractMountedCannonContraption cannon = block instanceof BigCannonBlock ? new MountedBigCannonContraption()
                : block instanceof AutocannonBlock ? new MountedAutocannonContraption() : null;
        if (cannon == null || !cannon.assemble(level, worldPosition.above())) return;
        // Blocks leave the world only after assemble succeeds, so a failed attempt leaves the
        // cannon standing.
        cannon.removeBlocksFromWorld(level, BlockPos.ZERO);
        mountedContraption = PitchOrientedContraptionEntity.create(level, cannon, this);
        // The aim resets to the cannon's own starting orientation at level pitch. applyRotation
        // then pushes that aim to the new entity and marks the block entity changed.
        cannonYaw = cannon.initialOrientation().toYRot();
        cannonPitch = 0;
        applyRotation();
    }

    public void disassemble() {
        // Safe to call with no cannon assembled; the reference is dropped either way.
        if (mountedContraption != null) mountedContraption.disassemble();
        mountedContraption = null;
        setChanged();
    }

    public void setLimitedYaw(float yaw) {
        CannonLimiterSettings limits = CannonLimiterSettings.get(limiter);
        float facing = getBlockState().getValue(CompactCannonMountBlock.HORIZONTAL_FACING).toYRot();
        // Yaw is clamped relative to the facing, which wrapDegrees puts in -180..180. For a mount
        // facing east (270) with bounds -45..45, a request of 200 gives -70, clamped to -45, so
        // 225 is stored. The result is not wrapped, so 270+120 is stored as 390.
        float relative = Mth.wrapDegrees(yaw - facing);
        if (limits.hasYawMin) relative = Math.max(relative, limits.yawMin);
        if (limits.hasYawMax) relative = Math.min(relative, limits.yawMax);
        cannonYaw = facing + relative;
        applyRotation();
    }

    public void setLimitedPitch(float pitch) {
        CannonLimiterSettings limits = CannonLimiterSettings.get(limiter);
        // Min is applied before max, so if pitchMin is 10 and pitchMax is 5, any pitch ends at 5.
        // The same holds for the yaw bounds.
        if (limits.hasPitchMin) pitch = Math.max(pitch, limits.pitchMin);
        if (limits.hasPitchMax) pitch = Math.min(pitch, limits.pitchMax);
        cannonPitch = pitch;
        applyRotation();
    }

    private void applyRotation() {
        // Without a contraption, only the stored angles change and are saved.
        if (mountedContraption != null) {
            mountedContraption.setYaw(cannonYaw);
            mountedContraption.setPitch(cannonPitch);
        }
        setChanged();
    }

    /** Shows the fire signal in FIRE_POWERED and passes it to the cannon, as the big-cannons mount does. */
    public void setAutomaticFirePowered(boolean powered, int power) {
        if (level == null) return;
        // changed tells the cannon whether this call is a new edge of the signal or a repeat.
        boolean changed = getBlockState().getValue(CompactCannonMountBlock.FIRE_POWERED) != powered;
        // The state is set only when it differs. Flag 3 updates neighbours and sends the new state
        // to clients.
        if (changed) level.setBlock(worldPosition, getBlockState().setValue(CompactCannonMountBlock.FIRE_POWERED, powered), 3);
        if (level instanceof ServerLevel server && isRunning() && mountedContraption.getContraption() instanceof AbstractMountedCannonContraption cannon) {
            // The cannon gets power 0 whenever the signal is off, whatever power was passed in.
            cannon.onRedstoneUpdate(server, mountedContraption, changed, powered ? power : 0);
        }
    }

    public void fitLimiter(ItemStack stack) {
        // Only a one-item copy is kept, so later changes to the held stack do not reach the mount.
        // Fitting again replaces the earlier limiter.
        limiter = stack.copyWithCount(1);
        hasLimiter = true;
        setChanged();
        // Needs a level. The block update makes the server send getUpdatePacket, which carries the
        // new limiter to clients.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Only the aim and the limiter are written; the contraption entity reference is not saved.
        tag.putFloat("CannonYaw", cannonYaw);
        tag.putFloat("CannonPitch", cannonPitch);
        tag.putBoolean("HasLimiter", hasLimiter);
        if (!limiter.isEmpty()) tag.put("Limiter", limiter.save(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Missing keys load as 0 and false.
        cannonYaw = tag.getFloat("CannonYaw");
        cannonPitch = tag.getFloat("CannonPitch");
        hasLimiter = tag.getBoolean("HasLimiter");
        // A missing Limiter key parses to EMPTY, which turns every bound off.
        limiter = ItemStack.parseOptional(registries, tag.getCompound("Limiter"));
    }
}
