// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public enum WeaponFirePreparation { READY }
