// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.big_cannons;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

import rbasamoyai.createbigcannons.index.*;

public class BigCannonBlock extends Block implements EntityBlock {
    private final boolean quickfiringBreech;

    public BigCannonBlock(Properties properties, boolean quickfiringBreech) {
        super(properties);
        this.quickfiringBreech = quickfiringBreech;
    }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return quickfiringBreech ? CBCBlockEntities.QUICKFIRING_BREECH.get().create(pos, state) : CBCBlockEntities.BIG_CANNON.get().create(pos, state);
    }
}
