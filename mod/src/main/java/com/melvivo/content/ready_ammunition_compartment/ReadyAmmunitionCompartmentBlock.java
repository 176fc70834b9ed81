/*
 * Block for the ready ammunition compartment. It declares a horizontal facing in its state and
 * creates a ReadyAmmunitionCompartmentBlockEntity for each placed block. It has no ticker.
 */
package com.melvivo.content.ready_ammunition_compartment;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class ReadyAmmunitionCompartmentBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public ReadyAmmunitionCompartmentBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is the only state property. No default is set here, so the default state takes
        // the property's first value.
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ReadyAmmunitionCompartmentBlockEntity(pos, state);
    }
}
