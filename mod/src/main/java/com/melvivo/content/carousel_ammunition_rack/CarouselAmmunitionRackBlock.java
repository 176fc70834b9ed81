/*
 * Block for the carousel ammunition rack. It keeps a horizontal facing in its state, creates the
 * rack's block entity, and sends every tick, on both client and server, to that entity's tick
 * method.
 */
package com.melvivo.content.carousel_ammunition_rack;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class CarouselAmmunitionRackBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public CarouselAmmunitionRackBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is the only property. No default state is set here, so the default facing is the
        // property's first value.
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CarouselAmmunitionRackBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The cast holds because newBlockEntity only ever makes rack entities. The ticker is also
        // returned on the client, so the client's copy steps the carousel and transfer on its own
        // between syncs.
        return (l, pos, s, be) -> ((CarouselAmmunitionRackBlockEntity) be).tick();
    }
}
