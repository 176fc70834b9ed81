// Stand-in for Radar.
package com.happysg.radar.api.weapon;

public interface RadarWeaponAdapter {
    boolean isValid();
    boolean isAssembled();
    net.minecraft.core.BlockPos getMountPos();
    com.happysg.radar.api.mount.RadarMountAdapter getMount();
    Object getWeaponIdentity();
    void setFiring(boolean on);
}
