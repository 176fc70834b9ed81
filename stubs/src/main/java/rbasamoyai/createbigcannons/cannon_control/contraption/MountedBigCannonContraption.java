// Stand-in for the big-cannons mod: a mounted big cannon. A shot needs a loaded projectile and goes at the summed
// power of the loaded charges; it empties the cannon.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.breeches.quickfiring_breech.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.*;

public class MountedBigCannonContraption extends AbstractMountedCannonContraption {
    @Override protected boolean isCannonBlock(Block block) { return block instanceof BigCannonBlock; }

    @Override public void fireShot(ServerLevel level, PitchOrientedContraptionEntity entity) {
        float power = 0;
        boolean projectile = false;
        for (BlockEntity be : presentBlockEntities.values()) {
            if (!(be instanceof IBigCannonBlockEntity cannon)) continue;
            Block loaded = cannon.cannonBehavior().block().state().getBlock();
            if (loaded instanceof PowderChargeBlock charge) power += charge.getChargePower(cannon.cannonBehavior().block());
            projectile |= loaded instanceof ProjectileBlock;
        }
        if (!projectile || !(power > 0)) return;
        presentBlockEntities.values().forEach(be -> { if (be instanceof IBigCannonBlockEntity cannon) cannon.cannonBehavior().removeBlock(); });
        launch(level, entity, power);
    }

    @Override public void tick(Level level, PitchOrientedContraptionEntity entity) {
        presentBlockEntities.values().forEach(be -> { if (be instanceof QuickfiringBreechBlockEntity breech) breech.tickCooldown(); });
    }
}
