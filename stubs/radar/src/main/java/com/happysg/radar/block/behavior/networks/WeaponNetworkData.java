// Stand-in for Radar: by the controller each network links.
package com.happysg.radar.block.behavior.networks;

import java.util.*;
import net.minecraft.core.*;

public class WeaponNetworkData {
    static Map<Object, WeaponNetworkData> DATA = new WeakHashMap<>();
    public Map<BlockPos, WeaponGroupView> groups = new HashMap<>();
    public Map<BlockPos, com.happysg.radar.api.tracking.RadarContact> selected = new HashMap<>();
    public record WeaponGroupView(BlockPos mountPos, BlockPos firingPos, BlockPos yawPos) {}
    public static WeaponNetworkData get(net.minecraft.server.level.ServerLevel l) { return DATA.computeIfAbsent(l, k -> new WeaponNetworkData()); }
    public WeaponGroupView getWeaponGroupViewFromEndpoint(net.minecraft.resources.ResourceKey<?> d, BlockPos p) { return groups.get(p); }
}
