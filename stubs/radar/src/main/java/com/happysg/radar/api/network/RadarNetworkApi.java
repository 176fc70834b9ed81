// Stand-in for Radar.
package com.happysg.radar.api.network;

import com.happysg.radar.block.behavior.networks.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;

public interface RadarNetworkApi {
    static boolean isLinked(ServerLevel l, BlockPos p) { return WeaponNetworkData.get(l).groups.containsKey(p); }
    static java.util.Optional<?> getSelectedContact(ServerLevel l, BlockPos p) { return java.util.Optional.ofNullable(WeaponNetworkData.get(l).selected.get(p)); }
}
