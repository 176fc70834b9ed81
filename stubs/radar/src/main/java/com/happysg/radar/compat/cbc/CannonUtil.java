// Stand-in for Radar.
package com.happysg.radar.compat.cbc;

import net.minecraft.server.level.*;
import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannons.autocannon.breech.*;
import rbasamoyai.createbigcannons.munitions.autocannon.*;
import rbasamoyai.createbigcannons.munitions.config.components.*;

public interface CannonUtil {
    static boolean isAutocannonFamily(AbstractMountedCannonContraption c) { return c instanceof MountedAutocannonContraption; }
    static boolean isBigCannon(AbstractMountedCannonContraption c) { return c instanceof MountedBigCannonContraption; }
    static BallisticPropertiesComponent resolveLoadedAutocannonBallistics(AbstractMountedCannonContraption c, net.minecraft.world.level.Level l) {
        var r = ((AbstractAutocannonBreechBlockEntity) c.presentBlockEntities.get(c.getStartPos())).getInputBuffer();
        return r.isEmpty() ? null : ((AutocannonRoundItem) r.peek().getItem()).getBallistics();
    }
    static double getInitialVelocity(AbstractMountedCannonContraption c, ServerLevel l) { return ((MountedAutocannonContraption) c).getMuzzleSpeed(); }
    static int getAutocannonLifetimeTicks(AbstractMountedCannonContraption c, ServerLevel l) { return 60; }
}
