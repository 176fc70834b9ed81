// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.big_cannons;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class BigCannonBlockEntity extends BlockEntity implements IBigCannonBlockEntity {
    private final BigCannonBehavior behavior = new BigCannonBehavior();

    public BigCannonBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override public BigCannonBehavior cannonBehavior() { return behavior; }
    @Override public String toString() { return behavior.block().state().getBlock() + ""; }
}
