// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.big_cannons;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

public interface IBigCannonBlockEntity {
    BigCannonBehavior cannonBehavior();

    default boolean canLoadBlock(StructureBlockInfo info) { return !info.state().isAir() && cannonBehavior().block().state().isAir(); }

    default boolean canPushBlock(StructureBlockInfo info) { return !info.state().isAir(); }
}
