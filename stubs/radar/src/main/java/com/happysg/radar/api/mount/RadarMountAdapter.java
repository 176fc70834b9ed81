// Stand-in for Radar.
package com.happysg.radar.api.mount;

public interface RadarMountAdapter {
    double getWorldYaw();
    double getWorldPitch();
    void aimAtWorld(double yaw, double pitch);
}
