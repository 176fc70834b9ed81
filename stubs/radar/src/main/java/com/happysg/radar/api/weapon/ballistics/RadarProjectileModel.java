// Stand-in for Radar.
package com.happysg.radar.api.weapon.ballistics;

public record RadarProjectileModel(double speed, double gravity, double drag, double dragScale, boolean quadratic) {
    public static RadarProjectileModel cbc(double s, double g, double d, double m, boolean q) { return new RadarProjectileModel(s, g, d, m, q); }
}
