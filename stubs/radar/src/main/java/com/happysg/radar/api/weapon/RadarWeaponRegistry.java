// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public interface RadarWeaponRegistry {
    java.util.List<RadarWeaponProvider> PROVIDERS = new java.util.ArrayList<>();
    static void register(RadarWeaponProvider p) { PROVIDERS.add(p); }
    static RadarWeaponAdapter find(net.minecraft.server.level.ServerLevel l, net.minecraft.core.BlockPos pos) {
        return PROVIDERS.stream().map(p -> p.find(l, pos)).filter(a -> a != null).findFirst().orElse(null);
    }
}
