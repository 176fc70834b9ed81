// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public interface WeaponShotAdapterRegistry {
    java.util.List<WeaponShotAdapter> ADAPTERS = new java.util.ArrayList<>();
    static void register(String id, WeaponShotAdapter a) { ADAPTERS.add(a); }
    static WeaponShotProfile resolve(RadarWeaponAdapter w) {
        return ADAPTERS.stream().map(a -> a.resolve(new WeaponShotAdapter.Context(w))).filter(p -> p != null).findFirst().orElse(null);
    }
}
