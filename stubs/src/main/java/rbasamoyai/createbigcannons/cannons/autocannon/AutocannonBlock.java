// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.autocannon;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

import rbasamoyai.createbigcannons.index.*;

public class AutocannonBlock extends Block implements EntityBlock {
    private final boolean breech;

    public AutocannonBlock(Properties properties, boolean breech) {
        super(properties);
        this.breech = breech;
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return breech ? CBCBlockEntities.AUTOCANNON_BREECH.get().create(pos, state) : CBCBlockEntities.AUTOCANNON.get().create(pos, state);
    }
}
