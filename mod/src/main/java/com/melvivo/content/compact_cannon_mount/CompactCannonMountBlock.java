/*
 * Block for the Compact Cannon Mount. Its state holds a horizontal facing and a fire_powered flag.
 * On the server, a neighbour change assembles the cannon above when the mount gains a redstone
 * signal and disassembles it when the signal goes. The block entity holds the cannon and its aim;
 * this block only watches the signal.
 */
package com.melvivo.content.compact_cannon_mount;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A small cannon mount. A redstone signal assembles the cannon standing on it; losing the signal disassembles it. */
public class CompactCannonMountBlock extends Block implements EntityBlock {
    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty FIRE_POWERED = BooleanProperty.create("fire_powered");

    public CompactCannonMountBlock(Properties properties) {
        super(properties);
        // Starts facing north with fire unpowered. The block entity reads this facing for its
        // starting yaw.
        registerDefaultState(defaultBlockState().setValue(HORIZONTAL_FACING, Direction.NORTH).setValue(FIRE_POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HORIZONTAL_FACING, FIRE_POWERED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CompactCannonMountBlockEntity(pos, state);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // Runs only on the server and only when the block entity here is a mount.
        if (level.isClientSide || !(level.getBlockEntity(pos) instanceof CompactCannonMountBlockEntity mount)) return;
        // hasNeighborSignal counts redstone power reaching the mount from any side.
        boolean powered = level.hasNeighborSignal(pos);
        // Acting only when the power and the running state disagree makes repeated updates with
        // the same signal do nothing. If assembly finds no cannon, isRunning stays false, so each
        // later update while powered tries again.
        if (powered && !mount.isRunning()) mount.assemble();
        else if (!powered && mount.isRunning()) mount.disassemble();
    }
}
