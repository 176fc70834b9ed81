// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public interface RadarWeaponProvider {
    RadarWeaponAdapter find(net.minecraft.server.level.ServerLevel l, net.minecraft.core.BlockPos p);
}
