/*
 * Registers one Create mechanical arm interaction point type that defers every decision to
 * MountedCannonAmmunitionTarget. The arm may point at a position whose block entity
 * isMountBlockEntity accepts, and each point only receives items, passing the stack and simulate
 * flag to insert together with the block entity found there at that moment.
 */
package com.melvivo.registry;

import com.melvivo.MTMod;
import com.melvivo.content.MountedCannonAmmunitionTarget;
import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Lets Create's mechanical arm feed ammunition into cannons on the three mount types. */
public final class MTArmInteractionPointTypes {
    public static final DeferredRegister<ArmInteractionPointType> TYPES =
            DeferredRegister.create(CreateBuiltInRegistries.ARM_INTERACTION_POINT_TYPE, MTMod.MODID);
    /**
     * Registered under the compact mount's name, though canCreatePoint accepts any block entity
     * that isMountBlockEntity accepts.
     */
    public static final DeferredHolder<ArmInteractionPointType, ArmInteractionPointType> COMPACT_CANNON_MOUNT =
            TYPES.register("compact_cannon_mount", MountPointType::new);

    private MTArmInteractionPointTypes() {}

    private static class MountPointType extends ArmInteractionPointType {
        @Override public boolean canCreatePoint(Level level, BlockPos pos, BlockState state) {
            return MountedCannonAmmunitionTarget.isMountBlockEntity(level.getBlockEntity(pos));
        }

        @Override public ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state) {
            return new ArmInteractionPoint(this, level, pos, state) {
                // The block entity is looked up again on each insert, so a mount replaced or
                // emptied after the point was made is seen; the return is what is left over, as in
                // the example where 3 powder charges come back as 2.
                @Override public ItemStack insert(ItemStack stack, boolean simulate) {
                    return MountedCannonAmmunitionTarget.insert(level.getBlockEntity(pos), stack, simulate);
                }
            };
        }
    }
}
