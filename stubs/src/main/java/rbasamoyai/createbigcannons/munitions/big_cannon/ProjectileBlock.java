// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.munitions.big_cannon;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

import rbasamoyai.createbigcannons.munitions.config.components.*;

public class ProjectileBlock extends Block {
    private final BallisticPropertiesComponent ballistics;

    public ProjectileBlock(Properties properties, BallisticPropertiesComponent ballistics) {
        super(properties);
        this.ballistics = ballistics;
    }

    public BallisticPropertiesComponent getBallistics() { return ballistics; }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.FACING); }
}
