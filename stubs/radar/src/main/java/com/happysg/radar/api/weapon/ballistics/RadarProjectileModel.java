// Stand-in for Radar.
package com.happysg.radar.api.weapon.ballistics;

public record RadarProjectileModel(double speed, double gravity, double drag, double dragMultiplier, boolean quadraticDrag) {
    public static RadarProjectileModel cbc(double speed, double gravity, double drag, double dragMultiplier, boolean quadraticDrag) {
        return new RadarProjectileModel(speed, gravity, drag, dragMultiplier, quadraticDrag);
    }
}
