// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import com.happysg.radar.api.weapon.ballistics.*;
import net.minecraft.world.phys.*;

public record WeaponShotProfile(RadarProjectileModel model, String reason) {
    public static WeaponShotProfile ballistic(RadarProjectileModel m, Vec3 o, Vec3 v, int t, String id, boolean b, WeaponFirePreparation p, String r) { return new WeaponShotProfile(m, r); }
    public static WeaponShotProfile disabled(Vec3 o, Vec3 v, String id, String r) { return new WeaponShotProfile(null, r); }
}
