// Stand-in for Radar.
package com.happysg.radar.compat.cbc;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.cannons.big_cannons.*;
import rbasamoyai.createbigcannons.config.*;
import rbasamoyai.createbigcannons.munitions.autocannon.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.*;
import rbasamoyai.createbigcannons.munitions.big_cannon.propellant.*;
import rbasamoyai.createbigcannons.munitions.config.components.*;

public interface CannonUtil {
    record BigCannonShotState(boolean hasProjectile, double speed, BallisticPropertiesComponent ballistics, BlockPos muzzleExitLocalPos) {}

    static boolean isAutocannonFamily(AbstractMountedCannonContraption cannon) { return cannon instanceof MountedAutocannonContraption; }
    static boolean isBigCannon(AbstractMountedCannonContraption cannon) { return cannon instanceof MountedBigCannonContraption; }
    static BallisticPropertiesComponent resolveLoadedAutocannonBallistics(AbstractMountedCannonContraption cannon, Level level) {
        var rounds = ((AbstractAutocannonBreechBlockEntity) cannon.presentBlockEntities.get(cannon.getStartPos())).getInputBuffer();
        return rounds.isEmpty() ? null : ((AutocannonRoundItem) rounds.peek().getItem()).getBallistics();
    }
    static double getInitialVelocity(AbstractMountedCannonContraption cannon, ServerLevel level) { return ((MountedAutocannonContraption) cannon).getMuzzleSpeed(); }
    static int getAutocannonLifetimeTicks(AbstractMountedCannonContraption cannon, ServerLevel level) { return CBCConfigs.server().munitions.autocannonLifetime.get(); }
    static BigCannonShotState resolveBigCannonShotState(AbstractMountedCannonContraption cannon, ServerLevel level) {
        BallisticPropertiesComponent ballistics = null;
        double speed = 0;
        for (var part : cannon.presentBlockEntities.values()) {
            if (!(part instanceof IBigCannonBlockEntity bigCannon)) continue;
            var loaded = bigCannon.cannonBehavior().block();
            if (loaded.state().getBlock() instanceof PowderChargeBlock charge) speed += charge.getChargePower(loaded);
            if (loaded.state().getBlock() instanceof ProjectileBlock projectile && ballistics == null) ballistics = projectile.getBallistics();
        }
        var muzzle = cannon.getStartPos();
        while (cannon.presentBlockEntities.containsKey(muzzle)) muzzle = muzzle.relative(cannon.initialOrientation());
        return new BigCannonShotState(ballistics != null, speed, ballistics, muzzle);
    }
}
