// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import com.happysg.radar.api.weapon.ballistics.*;

import net.minecraft.world.phys.*;

public record WeaponShotProfile(RadarProjectileModel model, Vec3 origin, Vec3 muzzleVelocity, int lifetime, String reason) {
    public static WeaponShotProfile ballistic(RadarProjectileModel model, Vec3 origin, Vec3 muzzleVelocity, int lifetime, String fingerprint,
                                              boolean ready, WeaponFirePreparation preparation, String reason) {
        return new WeaponShotProfile(model, origin, muzzleVelocity, lifetime, reason);
    }
    public static WeaponShotProfile disabled(Vec3 origin, Vec3 muzzleVelocity, String source, String reason) { return new WeaponShotProfile(null, origin, muzzleVelocity, 0, reason); }
}
