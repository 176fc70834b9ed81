// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public interface RadarWeaponProvider {
    RadarWeaponAdapter find(ServerLevel level, BlockPos pos);
}
