// Stand-in for Create.
package com.simibubi.create.content.kinetics.mechanicalArm;

import com.simibubi.create.api.registry.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class ArmInteractionPoint {
    protected final ArmInteractionPointType type;
    protected final Level level;
    protected final BlockPos pos;
    protected final BlockState cachedState;

    public ArmInteractionPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) {
        this.type = type; this.level = level; this.pos = pos; this.cachedState = state;
    }

    /**
     * Inserts nothing and hands the stack back, where Create's points insert into the target
     * block.
     */
    public ItemStack insert(ItemStack stack, boolean simulate) { return stack; }

    public static ArmInteractionPoint create(Level level, BlockPos pos, BlockState state) {
        for (ArmInteractionPointType type : CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE.entries().values())
            if (type.canCreatePoint(level, pos, state)) return type.createPoint(level, pos, state);
        return null;
    }
}
