// Stand-in for Radar.
package com.happysg.radar.block.behavior.networks;

import java.util.*;

import com.happysg.radar.api.tracking.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;

public class WeaponNetworkData {
    private static final Map<ServerLevel, WeaponNetworkData> DATA = new WeakHashMap<>();
    public final Map<BlockPos, WeaponGroupView> groups = new HashMap<>();
    public final Map<BlockPos, RadarContact> selected = new HashMap<>();

    public record WeaponGroupView(BlockPos mountPos, BlockPos firingPos, BlockPos yawPos) {}

    public static WeaponNetworkData get(ServerLevel level) { return DATA.computeIfAbsent(level, key -> new WeaponNetworkData()); }
    public WeaponGroupView getWeaponGroupViewFromEndpoint(ResourceKey<?> dimension, BlockPos controller) { return groups.get(controller); }
}
