// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public interface WeaponShotAdapter {
    WeaponShotProfile resolve(Context context);
    record Context(RadarWeaponAdapter weapon) {}
}
