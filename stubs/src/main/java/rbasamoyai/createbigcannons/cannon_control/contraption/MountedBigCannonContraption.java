// Stand-in for the big-cannons mod.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import net.minecraft.world.level.block.*;

import rbasamoyai.createbigcannons.cannons.big_cannons.*;

public class MountedBigCannonContraption extends AbstractMountedCannonContraption {
    @Override protected boolean isCannonBlock(Block block) { return block instanceof BigCannonBlock; }
}
