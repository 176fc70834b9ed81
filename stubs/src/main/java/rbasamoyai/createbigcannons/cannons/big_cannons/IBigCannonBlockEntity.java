// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannons.big_cannons;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

public interface IBigCannonBlockEntity {
    BigCannonBehavior cannonBehavior();

    /** A munition goes in only while this block holds none. */
    default boolean canLoadBlock(StructureBlockInfo info) { return !info.state().isAir() && cannonBehavior().block().state().isAir(); }

    /** A munition can be pushed in from behind when there is one to push. */
    default boolean canPushBlock(StructureBlockInfo info) { return !info.state().isAir(); }
}
