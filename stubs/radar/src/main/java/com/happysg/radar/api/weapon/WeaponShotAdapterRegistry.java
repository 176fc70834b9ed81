// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import java.util.*;

public interface WeaponShotAdapterRegistry {
    Map<String, WeaponShotAdapter> ADAPTERS = new LinkedHashMap<>();

    static void register(String id, WeaponShotAdapter adapter) { ADAPTERS.put(id, adapter); }
    static WeaponShotProfile resolve(RadarWeaponAdapter weapon) {
        return ADAPTERS.values().stream().map(adapter -> adapter.resolve(new WeaponShotAdapter.Context(weapon))).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
