// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

import rbasamoyai.createbigcannons.cannons.big_cannons.*;

public class QuickfiringBreechBlockEntity extends BigCannonBlockEntity {
    private int loadingCooldown;

    public QuickfiringBreechBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public boolean canBeAutomaticallyLoaded() { return loadingCooldown <= 0; }
    public void setLoadingCooldown(int ticks) { loadingCooldown = ticks; }
}
