// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.big_cannon.propellant;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

import rbasamoyai.createbigcannons.config.*;

public class PowderChargeBlock extends Block {
    public PowderChargeBlock(Properties properties) { super(properties); }

    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }
    public StructureBlockInfo getHandloadingInfo(ItemStack stack, BlockPos localPos, Direction orientation, HolderLookup.Provider registries) {
        return new StructureBlockInfo(localPos, defaultBlockState().setValue(BlockStateProperties.FACING, orientation), null);
    }
    public boolean canBeIgnited(StructureBlockInfo data, Direction dir) {
        Direction facing = data.state().getValue(BlockStateProperties.FACING);
        return facing == dir || facing == dir.getOpposite();
    }
    public float getChargePower(StructureBlockInfo data) { return CBCConfigs.server().munitions.powderChargeStrength.get(); }
}
