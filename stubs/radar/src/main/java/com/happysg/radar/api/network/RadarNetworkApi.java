// Stand-in for Radar.
package com.happysg.radar.api.network;

import java.util.*;

import com.happysg.radar.block.behavior.networks.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public interface RadarNetworkApi {
    static boolean isLinked(ServerLevel level, BlockPos controller) { return WeaponNetworkData.get(level).groups.containsKey(controller); }
    static Optional<?> getSelectedContact(ServerLevel level, BlockPos controller) { return Optional.ofNullable(WeaponNetworkData.get(level).selected.get(controller)); }
}
