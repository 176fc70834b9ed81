// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannon_control.cannon_mount;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

import rbasamoyai.createbigcannons.cannon_control.contraption.*;

public class CannonMountBlockEntity extends BlockEntity {
    private PitchOrientedContraptionEntity mounted;

    public CannonMountBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public void attach(PitchOrientedContraptionEntity entity) { mounted = entity; }
    public PitchOrientedContraptionEntity getContraption() { return mounted; }
    public boolean isRunning() { return mounted != null && mounted.isAlive(); }
    public Vec3 getInteractionLocation() {
        return mounted != null && mounted.getContraption() instanceof AbstractMountedCannonContraption c ? mounted.toGlobalVector(Vec3.atCenterOf(c.getStartPos()), 0) : null;
    }
    public float getDisplayPitch() { return getPitchOffset(0); }
    public float getPitchOffset(float partialTicks) { return mounted == null ? 0 : mounted.getPitch(); }
    public float getYawOffset(float partialTicks) { return mounted == null ? 0 : mounted.getYaw(); }
    public void setPitch(float pitch) { if (mounted != null) mounted.setPitch(pitch); }
    public void setYaw(float yaw) { if (mounted != null) mounted.setYaw(yaw); }
}
