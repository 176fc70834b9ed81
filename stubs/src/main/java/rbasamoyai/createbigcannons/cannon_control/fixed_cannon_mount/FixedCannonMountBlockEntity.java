// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

import rbasamoyai.createbigcannons.cannon_control.contraption.*;

public class FixedCannonMountBlockEntity extends BlockEntity {
    private PitchOrientedContraptionEntity mounted;

    public FixedCannonMountBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public void attach(PitchOrientedContraptionEntity entity) { mounted = entity; }
    public PitchOrientedContraptionEntity getContraption() { return mounted; }
}
